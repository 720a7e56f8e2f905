package app.repository;

import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Asks the shop API for the point shortage of the shop given by shopId.
 */
public final class GetShopPointShortageCall extends V8.i_2 implements c9.l_2 {
    public final int shopId;

    public GetShopPointShortageCall(int i, T8.e continuation) {
        super(1, continuation);
        this.shopId = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // The new instance keeps the same shopId, so repeated runs query the same shop.
        return new GetShopPointShortageCall(this.shopId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetShopPointShortageCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new ShopApi().getShopPointShortage(this.shopId);
    }
}
