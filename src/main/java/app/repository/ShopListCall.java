/*
 * Fetches the shop list for a PurchaseFilter through ShopApi.getShopList as a one-argument
 * coroutine body; create copies the filter onto a new instance for each continuation.
 */
package app.repository;

import app.data.history.PurchaseFilter;
import com.calvotor.mage2.generated.api.ShopApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ShopListCall extends SuspendLambda implements Function1<Object, Object> {
    public final PurchaseFilter $filter;

    public ShopListCall(final PurchaseFilter $filter, final Continuation $completion) {
        super(1, $completion);
        this.$filter = $filter;
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        return new ShopListCall(this.$filter, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ShopListCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // Only the filter's code is sent, and a null filter throws here rather than falling back
        // to a default code.
        return new ShopApi().getShopList(this.$filter.code);
    }
}
