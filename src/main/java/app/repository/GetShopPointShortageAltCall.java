package app.repository;

import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Sends the same getShopPointShortage request as GetShopPointShortageCall for the given shopId.
 */
public final class GetShopPointShortageAltCall extends V8.i_2 implements c9.l_2 {
    public final int shopId;

    public GetShopPointShortageAltCall(int i, T8.e continuation) {
        super(1, continuation);
        this.shopId = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // The new instance keeps the same shopId, so repeated runs query the same shop.
        return new GetShopPointShortageAltCall(this.shopId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetShopPointShortageAltCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new ShopApi().getShopPointShortage(this.shopId);
    }
}
