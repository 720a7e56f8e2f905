/*
 * Wraps one ComicApi.zenteTix request as a one-argument suspend lambda whose only input is
 * comicId. invoke copies it onto the given continuation and returns the API response from
 * invokeSuspend without suspending.
 */
package app.repository;

import kotlin.ResultKt;
import app.data.history.PlanTier;

import com.calvotor.mage2.generated.api.ComicApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Requests viewer data for one comic with the viewer type fixed to BASIC and 0 in the option
 * position. FetchZenteTixWithOption sends a chosen option there instead.
 */
public final class FetchZenteTix extends SuspendLambda implements Function1<Object, Object> {
    public final int comicId;
    /**
     * Set in the constructor rather than taken as an argument, so create can rebuild a copy from
     * comicId alone.
     */
    public final PlanTier viewerType;

    public FetchZenteTix(int i, Continuation continuation) {
        super(1, continuation);
        this.comicId = i;
        this.viewerType = PlanTier.BASIC;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new FetchZenteTix(this.comicId, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((FetchZenteTix) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The fourth argument is a fixed 1, the same as in FetchZenteTixWithOption.
        return new ComicApi().zenteTix(this.comicId, this.viewerType.code, 0, 1);
    }
}
