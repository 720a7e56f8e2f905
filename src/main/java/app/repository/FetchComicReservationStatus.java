package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Requests the reservation status of one comic volume. It takes the same inputs as
 * FetchComicStatus and FetchComicPaid but calls a different endpoint.
 */
public final class FetchComicReservationStatus extends ContinuationImpl implements Function1 {
    public final int comicId;
    public final int volumeId;

    public FetchComicReservationStatus(int comicId, int volumeId, Continuation2 continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
        this.volumeId = volumeId;
    }

    /**
     * create keeps comicId and volumeId, so every invoke sends the same pair.
     */
    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchComicReservationStatus(this.comicId, this.volumeId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchComicReservationStatus) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        return new ComicApi().comicReservationStatus(this.comicId, this.volumeId);
    }
}
