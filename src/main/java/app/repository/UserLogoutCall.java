package app.repository;

import com.calvotor.mage2.generated.api.UserApi;

/**
 * Sends a logout for one user id. invoke runs a fresh copy built by create, and the API result is
 * returned unchanged.
 */
public final class UserLogoutCall extends V8.i_2 implements c9.l_2 {
    public final int $userId;

    public UserLogoutCall(final int $userId, final T8.e $completion) {
        this.$userId = $userId;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new UserLogoutCall(this.$userId, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((UserLogoutCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new UserApi().logoutUser(this.$userId);
    }
}
