package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Passes account and confirmation to presaveAccountEmail in that order, unchanged. Both are
 * strings, so swapped constructor arguments would compile and be sent reversed.
 */
public final class AccountEmailPreSaveCall extends V8.i_2 implements c9.l_2 {
    public final String $account;
    public final String $confirmation;

    public AccountEmailPreSaveCall(final String $account, final String $confirmation, final T8.e $completion) {
        this.$account = $account;
        this.$confirmation = $confirmation;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new AccountEmailPreSaveCall(this.$account, this.$confirmation, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((AccountEmailPreSaveCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new AccountApi().presaveAccountEmail(this.$account, this.$confirmation);
    }
}
