/*
 * Wraps one ComicApi.zenteTix request for a comic and a chosen MasterSyncMode as a one-argument
 * suspend lambda. invoke copies it onto the caller's continuation and returns the API response
 * directly from invokeSuspend.
 */
package app.repository;

import kotlin.ResultKt;
import app.data.history.MasterSyncMode;
import app.data.history.PlanTier;

import com.calvotor.mage2.generated.api.ComicApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Like FetchZenteTix, but it sends viewerOption's code in place of the fixed 0. viewerType is
 * still always BASIC.
 */
public final class FetchZenteTixWithOption extends SuspendLambda implements Function1<Object, Object> {
    public final int comicId;
    public final PlanTier viewerType;
    /**
     * Must be non-null when the body runs, because its code is read for the request.
     */
    public final MasterSyncMode viewerOption;

    public FetchZenteTixWithOption(int i, MasterSyncMode masterSyncMode, Continuation continuation) {
        super(1, continuation);
        this.comicId = i;
        this.viewerType = PlanTier.BASIC;
        this.viewerOption = masterSyncMode;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        // viewerType is not passed, so the copy's constructor sets BASIC again.
        return new FetchZenteTixWithOption(this.comicId, this.viewerOption, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((FetchZenteTixWithOption) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The last argument is a fixed 1, the same as in FetchZenteTix.
        return new ComicApi().zenteTix(this.comicId, this.viewerType.code, this.viewerOption.code, 1);
    }
}
