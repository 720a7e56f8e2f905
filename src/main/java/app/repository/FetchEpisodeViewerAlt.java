package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Sends the same request as FetchEpisodeViewer, with the same fixed trailing arguments. Keep the
 * two in step if either changes.
 */
public final class FetchEpisodeViewerAlt extends ContinuationImpl implements Function1 {
    public final int comicId;
    public final int episodeId;

    public FetchEpisodeViewerAlt(int comicId, int episodeId, Continuation2 continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
        this.episodeId = episodeId;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchEpisodeViewerAlt(this.comicId, this.episodeId, completion);
    }

    /**
     * create copies comicId and episodeId into a new instance, so this instance can be invoked
     * more than once.
     */
    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchEpisodeViewerAlt) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        return new EpisodeApi().getViewer(this.comicId, this.episodeId, 0, 1);
    }
}
