/*
 * Requests point shortage data for one shop id through ShopApi from a Kotlin suspend lambda.
 * invoke copies the lambda through create for the given continuation and runs invokeSuspend, which
 * rethrows a failed result.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ShopApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetShopPointShortageCall extends SuspendLambda implements Function1<Object, Object> {
    public final int shopId;

    public GetShopPointShortageCall(int i, Continuation continuation) {
        super(1, continuation);
        this.shopId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetShopPointShortageCall(this.shopId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetShopPointShortageCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The API's result is returned unchanged to the coroutine that invoked the lambda.
        return new ShopApi().getShopPointShortage(this.shopId);
    }
}
