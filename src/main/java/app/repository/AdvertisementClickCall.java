/*
 * Reports one advertisement click from a Kotlin suspend lambda of arity one. invoke builds a fresh
 * copy through create for the given continuation and runs invokeSuspend on it. invokeSuspend
 * rethrows a failed result, then sends the ad id, click type and position in one AdvertisementApi
 * call.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AdvertisementApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AdvertisementClickCall extends SuspendLambda implements Function1<Object, Object> {
    public final int adId;
    public final int clickType;
    public final int position;

    public AdvertisementClickCall(int i, int i6, Continuation continuation) {
        super(1, continuation);
        this.adId = i;
        // The constructor ignores its arguments for this field and fixes it at 1 on every
        // instance, including copies made by create.
        this.clickType = 1;
        this.position = i6;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Only adId and position carry over, because the new instance's constructor sets clickType
        // to 1 again.
        return new AdvertisementClickCall(this.adId, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AdvertisementClickCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AdvertisementApi advertisementApi = new AdvertisementApi();
        if (this.clickType == 0) {
            throw null;
        }
        // Always sends 1 as the click type, the value clickType holds. The call returns Unit
        // rather than an API result.
        advertisementApi.advertisementClick(this.adId, 1, this.position);
        return Unit.INSTANCE;
    }
}
