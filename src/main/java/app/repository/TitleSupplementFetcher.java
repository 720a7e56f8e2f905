package app.repository;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * Coroutine block that fetches supplement data for one title.
 */
public final class TitleSupplementFetcher extends V8.i_2 implements c9.l_2 {
    public final int titleId;

    public TitleSupplementFetcher(int titleId, T8.e continuation) {
        super(1, continuation);
        this.titleId = titleId;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new TitleSupplementFetcher(titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TitleSupplementFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // The API result is returned directly, with no status wrapping.
        return new TitleApi().getTitleSupplement(titleId);
    }
}
