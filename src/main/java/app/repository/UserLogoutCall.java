/*
 * Logs a user out through UserApi.logoutUser as a one-argument coroutine body. create copies the
 * captured user id onto a new instance for the supplied continuation, and invoke runs that copy
 * with Unit.
 */
package app.repository;

import com.calvotor.mage2.generated.api.UserApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class UserLogoutCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $userId;

    public UserLogoutCall(final int $userId, final Continuation $completion) {
        super(1, $completion);
        this.$userId = $userId;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new UserLogoutCall(this.$userId, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((UserLogoutCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The request is made synchronously once any failed resume value has been rethrown, and
        // its result is returned unchanged.
        return new UserApi().logoutUser(this.$userId);
    }
}
