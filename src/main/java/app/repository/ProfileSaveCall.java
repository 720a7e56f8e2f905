package app.repository;

import com.calvotor.mage2.generated.api.ProfileApi;

public final class ProfileSaveCall extends V8.i_2 implements c9.l_2 {
    public final String $nickname;

    public ProfileSaveCall(final String $nickname, final T8.e $completion) {
        this.$nickname = $nickname;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new ProfileSaveCall(this.$nickname, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ProfileSaveCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        // Only the nickname is sent, as the fourth argument. The first three are fixed at 0, 0 and
        // an empty string.
        return new ProfileApi().saveProfile(0, 0, "", this.$nickname);
    }
}
