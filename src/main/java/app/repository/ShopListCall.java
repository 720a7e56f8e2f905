package app.repository;

import app.data.history.PurchaseFilter;
import com.calvotor.mage2.generated.api.ShopApi;

public final class ShopListCall extends V8.i_2 implements c9.l_2 {
    public final PurchaseFilter $filter;

    public ShopListCall(final PurchaseFilter $filter, final T8.e $completion) {
        this.$filter = $filter;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new ShopListCall(this.$filter, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ShopListCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        // The filter must be non-null, because its code is read without a check. create passes the
        // same filter to the fresh copy.
        return new ShopApi().getShopList(this.$filter.code);
    }
}
