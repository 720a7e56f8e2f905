/*
 * Saves a profile icon choice through ProfileApi.saveProfileIcon as a one-argument coroutine body.
 * create copies the captured icon id onto a fresh instance for the supplied continuation, and
 * invoke runs that copy at once.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ProfileApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ProfileIconSaveCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $iconId;

    public ProfileIconSaveCall(final int $iconId, final Continuation $completion) {
        super(1, $completion);
        this.$iconId = $iconId;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new ProfileIconSaveCall(this.$iconId, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ProfileIconSaveCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The id is passed as given with no range check, and the API result is returned unchanged.
        return new ProfileApi().saveProfileIcon(this.$iconId);
    }
}
