package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ProfileApi;

/**
 * Requests the full list of profile icons. It takes no parameters besides the completion.
 */
public final class FetchProfileIconList extends ContinuationImpl implements Function1 {
    public FetchProfileIconList(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }

    /**
     * Arity is always 1 here, matching Function1.
     */
    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchProfileIconList(1, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchProfileIconList) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        return new ProfileApi().getProfileIconList();
    }
}
