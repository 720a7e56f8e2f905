package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Cancels the reservation for one comic. A new ComicApi is built on each run, so nothing is cached
 * between calls.
 */
public final class CancelComicReservation extends ContinuationImpl implements Function1 {
    public final int comicId;

    public CancelComicReservation(int comicId, Continuation2 continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new CancelComicReservation(this.comicId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((CancelComicReservation) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure carried in the resume result is thrown here, before the cancel is sent.
        BarcodeWriterBase.throwIfFailed(obj);
        return new ComicApi().comicReservationCancel(this.comicId);
    }
}
