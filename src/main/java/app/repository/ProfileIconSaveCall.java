package app.repository;

import com.calvotor.mage2.generated.api.ProfileApi;

/**
 * Saves only the icon id through saveProfileIcon. Nickname and gender are left out of the request,
 * unlike the saveProfile calls.
 */
public final class ProfileIconSaveCall extends V8.i_2 implements c9.l_2 {
    public final int $iconId;

    public ProfileIconSaveCall(final int $iconId, final T8.e $completion) {
        this.$iconId = $iconId;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new ProfileIconSaveCall(this.$iconId, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ProfileIconSaveCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new ProfileApi().saveProfileIcon(this.$iconId);
    }
}
