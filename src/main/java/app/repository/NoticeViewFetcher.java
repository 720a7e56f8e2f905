package app.repository;

import com.calvotor.mage2.generated.api.NoticeApi;

/**
 * Coroutine block that fetches the detail view of one notice.
 */
public final class NoticeViewFetcher extends V8.i_2 implements c9.l_2 {
    public final int noticeId;

    @Override
    public final T8.e create(T8.e continuation) {
        return new NoticeViewFetcher(this.noticeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoticeViewFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // The API result is returned directly, with no status wrapping.
        return new NoticeApi().getNoticeView(noticeId);
    }

    public NoticeViewFetcher(
        int noticeId,
        T8.e continuation) {
        super(1, continuation);
        
        this.noticeId = noticeId;
    }
}
