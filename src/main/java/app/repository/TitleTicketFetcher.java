package app.repository;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * Coroutine block that fetches ticket data for a single title.
 */
public final class TitleTicketFetcher extends V8.i_2 implements c9.l_2 {
    public final int titleId;

    public TitleTicketFetcher(int titleId, T8.e continuation) {
        super(1, continuation);
        this.titleId = titleId;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new TitleTicketFetcher(titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TitleTicketFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // The API takes an array of ids, so the single title id is wrapped in a one-element array.
        return new TitleApi().getTitleTicket(new Integer[] { new Integer(this.titleId) });
    }
}
