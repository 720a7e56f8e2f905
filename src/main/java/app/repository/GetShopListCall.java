/*
 * Loads a shop list through ShopApi for the filter that shopType selects, inside a Kotlin suspend
 * lambda. invoke copies the lambda through create and runs invokeSuspend.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ShopApi;
import app.data.history.PurchaseFilter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetShopListCall extends SuspendLambda implements Function1<Object, Object> {
    public final int shopType;

    public GetShopListCall(int i, Continuation continuation) {
        super(1, continuation);
        this.shopType = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetShopListCall(this.shopType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetShopListCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // shopType indexes PurchaseFilter.values(), so 0 sends the first constant's code. A
        // negative or too large index throws ArrayIndexOutOfBoundsException when the call runs,
        // not when the instance is built.
        return new ShopApi().getShopList(PurchaseFilter.values()[this.shopType].code);
    }
}
