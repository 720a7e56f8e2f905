package app.repository;

import com.calvotor.mage2.generated.api.ShopApi;
import app.data.history.PurchaseFilter;

/**
 * Fetches the shop list for one purchase filter, chosen by position in PurchaseFilter.
 */
public final class GetShopListCall extends V8.i_2 implements c9.l_2 {
    public final int shopType;

    public GetShopListCall(int i, T8.e continuation) {
        super(1, continuation);
        this.shopType = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new GetShopListCall(this.shopType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetShopListCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        // shopType is a PurchaseFilter ordinal, so reordering that enum changes which code is
        // sent. An out-of-range value throws ArrayIndexOutOfBoundsException.
        return new ShopApi().getShopList(PurchaseFilter.values()[this.shopType].code);
    }
}
