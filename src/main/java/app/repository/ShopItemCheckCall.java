/*
 * Checks one shop item through ShopApi.checkShopItem as a one-argument coroutine body. The
 * constructor captures the item id, shop id and count, create copies them onto a fresh instance
 * for the given continuation, and invoke runs that copy with Unit.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ShopApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ShopItemCheckCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $count;
    public final String $itemId;
    public final int $shopId;

    public ShopItemCheckCall(final String $itemId, final int $shopId, final int $count, final Continuation $completion) {
        super(1, $completion);
        this.$itemId = $itemId;
        this.$shopId = $shopId;
        this.$count = $count;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new ShopItemCheckCall(this.$itemId, this.$shopId, this.$count, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ShopItemCheckCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // Arguments keep the constructor's order, so item "A1", shop 2, count 3 becomes
        // checkShopItem("A1", 2, 3).
        return new ShopApi().checkShopItem(this.$itemId, this.$shopId, this.$count);
    }
}
