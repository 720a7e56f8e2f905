/*
 * Requests the viewer for one comic episode from EpisodeApi inside a one-argument coroutine body.
 * The constructor stores the comic and episode ids, and create carries them into a new instance
 * bound to the caller's continuation. invokeSuspend rethrows a failed resume value, then makes the
 * call and returns its response.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.EpisodeApi;

public final class FetchEpisodeViewerAlt extends SuspendLambda implements Function1<Object, Object> {
    public final int comicId;
    public final int episodeId;

    public FetchEpisodeViewerAlt(int comicId, int episodeId, Continuation continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
        this.episodeId = episodeId;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchEpisodeViewerAlt(this.comicId, this.episodeId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchEpisodeViewerAlt) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The trailing arguments are fixed at 0 and 1 for every call.
        return new EpisodeApi().getViewer(this.comicId, this.episodeId, 0, 1);
    }
}
