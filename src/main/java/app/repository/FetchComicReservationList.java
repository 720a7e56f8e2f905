package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchComicReservationList extends ContinuationImpl implements Function1 {
    public final String text;
    public final int index;
    public final int size;

    /**
     * The parameter order differs from the field order: index first, completion second, text last.
     * The page size is always 90.
     */
    public FetchComicReservationList(int index, Continuation2 continuation2, String text) {
        super(1, continuation2);
        this.text = text;
        this.index = index;
        this.size = 90;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchComicReservationList(this.index, completion, this.text);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchComicReservationList) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        // Sends text first, then the fixed size of 90, then index, so this order differs from the
        // constructor's.
        return new ComicApi().comicReservationList(this.text, this.size, this.index);
    }
}
