/*
 * Saves only a nickname through ProfileApi.saveProfile as a one-argument coroutine body; create
 * copies the nickname onto a new instance for each continuation.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ProfileApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ProfileSaveCall extends SuspendLambda implements Function1<Object, Object> {
    public final String $nickname;

    public ProfileSaveCall(final String $nickname, final Continuation $completion) {
        super(1, $completion);
        this.$nickname = $nickname;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new ProfileSaveCall(this.$nickname, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ProfileSaveCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The nickname goes in the fourth slot while the first three are fixed at 0, 0 and an
        // empty string; ProfileUpdateCall instead puts its nickname third and leaves the fourth
        // empty.
        return new ProfileApi().saveProfile(0, 0, "", this.$nickname);
    }
}
