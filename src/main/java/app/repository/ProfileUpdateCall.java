/*
 * Sends an icon id, a Gender and a nickname to ProfileApi.saveProfile from a one-argument
 * coroutine body. create copies all three captured values onto a fresh instance bound to the given
 * continuation before invoke runs it.
 */
package app.repository;

import app.data.history.Gender;
import com.calvotor.mage2.generated.api.ProfileApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ProfileUpdateCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $iconId;
    public final String $nickname;
    public final Gender $profile;

    public ProfileUpdateCall(final int $iconId, final Gender $profile, final String $nickname, final Continuation $completion) {
        super(1, $completion);
        this.$iconId = $iconId;
        this.$profile = $profile;
        this.$nickname = $nickname;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new ProfileUpdateCall(this.$iconId, this.$profile, this.$nickname, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ProfileUpdateCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // Only the Gender's code is sent, so a null $profile throws here; icon 4, code 1 and
        // nickname "abc" become saveProfile(4, 1, "abc", "").
        return new ProfileApi().saveProfile(this.$iconId, this.$profile.code, this.$nickname, "");
    }
}
