/*
 * Wraps AccountApi.preresetAccountPassword as a one-argument coroutine body holding an account and
 * a password. Each invoke goes through create, which copies the captured strings into a new
 * instance for the supplied continuation, so the first object only serves as a template.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AccountPasswordResetCall extends SuspendLambda implements Function1<Object, Object> {
    public final String $account;
    public final String $password;

    public AccountPasswordResetCall(final String $account, final String $password, final Continuation $completion) {
        super(1, $completion);
        this.$account = $account;
        this.$password = $password;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new AccountPasswordResetCall(this.$account, this.$password, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((AccountPasswordResetCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // A failed resume value is rethrown before any request; otherwise the API result is
        // returned as is.
        ResultKt.throwOnFailure($result);
        return new AccountApi().preresetAccountPassword(this.$account, this.$password);
    }
}
