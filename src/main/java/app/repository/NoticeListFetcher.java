package app.repository;

import com.calvotor.mage2.generated.api.NoticeApi;

/**
 * Coroutine block that fetches the notice list; it takes no parameters of its own.
 */
public final class NoticeListFetcher extends V8.i_2 implements c9.l_2 {
    @Override
    public final T8.e create(T8.e continuation) {
        // Arity 1 matches the single continuation argument invoke passes.
        return new NoticeListFetcher(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoticeListFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // Both list arguments are always 0.
        return new NoticeApi().getNoticeList(0, 0);
    }

    public NoticeListFetcher(int arity, T8.e continuation) {
        super(arity, continuation);
    }
}
