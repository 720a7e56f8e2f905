package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ProfileApi;

/**
 * Requests the status of a single profile icon.
 */
public final class FetchProfileIconStatus extends ContinuationImpl implements Function1 {
    public final int iconId;

    public FetchProfileIconStatus(int iconId, Continuation2 continuation2) {
        super(1, continuation2);
        this.iconId = iconId;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchProfileIconStatus(this.iconId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchProfileIconStatus) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * A new ProfileApi is built on every run. The failure check comes first, so no request is sent
     * after a failed resume.
     */
    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        return new ProfileApi().getProfileIconStatus(this.iconId);
    }
}
