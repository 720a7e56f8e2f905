/*
 * Checks one subscription item through SubscriptionApi from a Kotlin suspend lambda. invoke makes
 * a copy through create for the given continuation and runs invokeSuspend on it, which returns the
 * API result.
 */
package app.repository;

import com.calvotor.mage2.generated.api.SubscriptionApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class CheckSubscriptionItemCall extends SuspendLambda implements Function1<Object, Object> {
    public final String itemId;
    public final int platformType;

    /**
     * The constructor takes the platform type first and the item id last, while
     * checkSubscriptionItem takes the item id first; create follows the constructor's order.
     */
    public CheckSubscriptionItemCall(int i, Continuation continuation, String str) {
        super(1, continuation);
        this.itemId = str;
        this.platformType = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new CheckSubscriptionItemCall(this.platformType, continuation, this.itemId);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CheckSubscriptionItemCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new SubscriptionApi().checkSubscriptionItem(this.itemId, this.platformType);
    }
}
