package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Passes account and password to presaveAccountPassword in that order, unchanged. Both are
 * strings, so swapped constructor arguments would compile and be sent reversed.
 */
public final class AccountPasswordPreSaveCall extends V8.i_2 implements c9.l_2 {
    public final String $account;
    public final String $password;

    public AccountPasswordPreSaveCall(final String $account, final String $password, final T8.e $completion) {
        this.$account = $account;
        this.$password = $password;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new AccountPasswordPreSaveCall(this.$account, this.$password, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((AccountPasswordPreSaveCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new AccountApi().presaveAccountPassword(this.$account, this.$password);
    }
}
