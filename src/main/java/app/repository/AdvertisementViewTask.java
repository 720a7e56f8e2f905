/*
 * Reports an advertisement view to the remote advertisement API as a one-argument coroutine body.
 * The caller supplies only the completion continuation. create copies the advertisement and target
 * ids into a fresh instance, which invokeSuspend then runs. The request runs directly inside
 * invokeSuspend with no suspension point, so the coroutine's result is Unit once the call returns.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AdvertisementApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AdvertisementViewTask extends SuspendLambda implements Function1<Object, Object> {
    public final int advertisementId;
    public final int viewType = 1;
    public final int targetId;

    /**
     * Arity 1 tells the coroutine runtime that invoke receives just the continuation.
     */
    public AdvertisementViewTask(int i, int i2, Continuation continuation) {
        super(1, continuation);
        this.advertisementId = i;
        this.targetId = i2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AdvertisementViewTask(this.advertisementId, this.targetId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AdvertisementViewTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any request is sent.
        ResultKt.throwOnFailure(obj);
        AdvertisementApi advertisementApi = new AdvertisementApi();
        if (this.viewType != 0) {
            advertisementApi.advertisementView(this.advertisementId, 1, this.targetId);
            return Unit.INSTANCE;
        }
        throw null;
    }
}
