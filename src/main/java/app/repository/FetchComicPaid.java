package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Requests the paid state of one comic volume. Arity 1 matches Function1, whose single argument is
 * the completion.
 */
public final class FetchComicPaid extends ContinuationImpl implements Function1 {
    public final int comicId;
    public final int volumeId;

    public FetchComicPaid(int comicId, int volumeId, Continuation2 continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
        this.volumeId = volumeId;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchComicPaid(this.comicId, this.volumeId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchComicPaid) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before the request, so a failed resume result stops the body before the API is
        // called.
        BarcodeWriterBase.throwIfFailed(obj);
        return new ComicApi().comicPaid(this.comicId, this.volumeId);
    }
}
