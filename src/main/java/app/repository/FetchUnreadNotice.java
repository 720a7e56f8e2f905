package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.NoticeApi;

/**
 * Requests the unread notice state. It takes no parameters besides the completion.
 */
public final class FetchUnreadNotice extends ContinuationImpl implements Function1 {
    public FetchUnreadNotice(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }

    /**
     * create always passes arity 1, whatever value this instance was built with.
     */
    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchUnreadNotice(1, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchUnreadNotice) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        return new NoticeApi().getUnreadNotice();
    }
}
