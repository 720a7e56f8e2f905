package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Sends the account and password to preresetAccountPassword exactly as given. Nothing is checked
 * here, and invoke always runs a fresh copy built by create.
 */
public final class AccountPasswordResetCall extends V8.i_2 implements c9.l_2 {
    public final String $account;
    public final String $password;

    public AccountPasswordResetCall(final String $account, final String $password, final T8.e $completion) {
        this.$account = $account;
        this.$password = $password;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new AccountPasswordResetCall(this.$account, this.$password, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((AccountPasswordResetCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new AccountApi().preresetAccountPassword(this.$account, this.$password);
    }
}
