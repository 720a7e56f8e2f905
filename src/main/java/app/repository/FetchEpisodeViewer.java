/*
 * Loads viewer data for one episode of a comic through EpisodeApi as a one-argument coroutine
 * body. comicId and episodeId are captured at construction and copied by create into each new
 * instance. invokeSuspend calls getViewer and returns its response directly.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.EpisodeApi;

public final class FetchEpisodeViewer extends SuspendLambda implements Function1<Object, Object> {
    public final int comicId;
    public final int episodeId;

    public FetchEpisodeViewer(int comicId, int episodeId, Continuation continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
        this.episodeId = episodeId;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchEpisodeViewer(this.comicId, this.episodeId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchEpisodeViewer) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The last two arguments are always the constants 0 and 1; callers cannot change them
        // through this class.
        return new EpisodeApi().getViewer(this.comicId, this.episodeId, 0, 1);
    }
}
