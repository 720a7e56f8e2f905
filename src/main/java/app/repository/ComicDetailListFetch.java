package app.repository;

import app.data.history.MasterSyncMode;
import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Runs one comic detail list request for a title. create and invoke rebuild it with the same title
 * and filter, so each run starts fresh.
 */
public final class ComicDetailListFetch extends V8.i_2 implements c9.l_2 {
    public final MasterSyncMode $filter;
    public final int $titleId;

    public ComicDetailListFetch(final int $titleId, final MasterSyncMode $filter, final T8.e $completion) {
        this.$titleId = $titleId;
        this.$filter = $filter;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new ComicDetailListFetch(this.$titleId, this.$filter, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ComicDetailListFetch) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final U8.a_2 coroutine_SUSPENDED = U8.a_2.COROUTINE_SUSPENDED;
        a.a_2.L($result);
        final ComicApi comicApi = new ComicApi();
        final MasterSyncMode $filter = this.$filter;
        int code = 0;
        // A null filter sends code 0. The middle argument is always 0.
        if ($filter != null) {
            code = $filter.code;
        }
        return comicApi.comicDetailList(this.$titleId, 0, code);
    }
}
