package app.repository;

import app.data.history.Gender;
import com.calvotor.mage2.generated.api.ProfileApi;

public final class ProfileUpdateCall extends V8.i_2 implements c9.l_2 {
    public final int $iconId;
    public final String $nickname;
    public final Gender $profile;

    public ProfileUpdateCall(final int $iconId, final Gender $profile, final String $nickname, final T8.e $completion) {
        this.$iconId = $iconId;
        this.$profile = $profile;
        this.$nickname = $nickname;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new ProfileUpdateCall(this.$iconId, this.$profile, this.$nickname, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ProfileUpdateCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        // profile must be non-null, because its code is read directly. Here the nickname goes in
        // the third argument and the fourth is empty, the reverse of ProfileSaveCall.
        return new ProfileApi().saveProfile(this.$iconId, this.$profile.code, this.$nickname, "");
    }
}
