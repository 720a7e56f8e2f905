package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Requests the status of one comic volume. A new ComicApi is created on every run.
 */
public final class FetchComicStatus extends ContinuationImpl implements Function1 {
    public final int comicId;
    public final int volumeId;

    public FetchComicStatus(int comicId, int volumeId, Continuation2 continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
        this.volumeId = volumeId;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchComicStatus(this.comicId, this.volumeId, completion);
    }

    /**
     * invoke makes a new instance through create with the same ids, then runs its body directly
     * with Unit.
     */
    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchComicStatus) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        return new ComicApi().comicStatus(this.comicId, this.volumeId);
    }
}
