package app.repository;

import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Checks an item against a shop for a given count. Constructor and API share the order item id,
 * shop id, count, and the values pass through unchanged.
 */
public final class ShopItemCheckCall extends V8.i_2 implements c9.l_2 {
    public final int $count;
    public final String $itemId;
    public final int $shopId;

    public ShopItemCheckCall(final String $itemId, final int $shopId, final int $count, final T8.e $completion) {
        this.$itemId = $itemId;
        this.$shopId = $shopId;
        this.$count = $count;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new ShopItemCheckCall(this.$itemId, this.$shopId, this.$count, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ShopItemCheckCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new ShopApi().checkShopItem(this.$itemId, this.$shopId, this.$count);
    }
}
