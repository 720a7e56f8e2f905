package app.repository;

import app.barcode.BarcodeWriterBase;
import app.context.Continuation2;
import app.core.Unit;
import app.coroutines.ContinuationImpl;
import app.functions.Function1;
import app.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.NoticeApi;

/**
 * Requests privilege data for a single notice by its id.
 */
public final class FetchNoticePrivilege extends ContinuationImpl implements Function1 {
    public final int noticeId;

    public FetchNoticePrivilege(int noticeId, Continuation2 continuation2) {
        super(1, continuation2);
        this.noticeId = noticeId;
    }

    @Override // ContinuationImpl
    public final Continuation2 create(Continuation2 completion) {
        return new FetchNoticePrivilege(this.noticeId, completion);
    }

    /**
     * Each invoke builds a fresh instance through create, so the captured noticeId is carried into
     * a new continuation on every call.
     */
    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchNoticePrivilege) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        return new NoticeApi().noticePrivilege(this.noticeId);
    }
}
