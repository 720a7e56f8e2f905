/*
 * Requests the point shortage data for a shop id through ShopApi.getShopPointShortage, wrapped in
 * a Kotlin suspend lambda. invoke copies it through create for the given continuation, and
 * invokeSuspend rethrows a failed result first.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ShopApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetShopPointShortageAltCall extends SuspendLambda implements Function1<Object, Object> {
    public final int shopId;

    public GetShopPointShortageAltCall(int i, Continuation continuation) {
        super(1, continuation);
        this.shopId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetShopPointShortageAltCall(this.shopId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetShopPointShortageAltCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // This makes the same request as GetShopPointShortageCall, with the shop id as its only
        // argument.
        return new ShopApi().getShopPointShortage(this.shopId);
    }
}
