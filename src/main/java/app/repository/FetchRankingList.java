/*
 * Requests a ranking list through RankingApi.getRankingAll as a one-argument suspend lambda. type,
 * limit and offset are fixed at construction and sent as the first three arguments, and the fourth
 * is always 0. FetchRankingAll calls the same method with all four set to 0.
 */
package app.repository;

import kotlin.ResultKt;

import com.calvotor.mage2.generated.api.RankingApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FetchRankingList extends SuspendLambda implements Function1<Object, Object> {
    public final int type;
    public final int limit;
    public final int offset;

    public FetchRankingList(int i, int i2, int i3, Continuation continuation) {
        super(1, continuation);
        this.type = i;
        this.limit = i2;
        this.offset = i3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        // The copy keeps all three values, so running it again with a new continuation repeats the
        // same request.
        return new FetchRankingList(this.type, this.limit, this.offset, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((FetchRankingList) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Returns the API response directly. Nothing suspends here.
        return new RankingApi().getRankingAll(this.type, this.limit, this.offset, 0);
    }
}
