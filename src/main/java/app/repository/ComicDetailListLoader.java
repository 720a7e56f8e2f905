package app.repository;

import app.data.history.MasterSyncMode;
import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Runs one comic detail list request for a title. Each invoke starts from a new copy carrying the
 * same title and filter.
 */
public final class ComicDetailListLoader extends V8.i_2 implements c9.l_2 {
    public final MasterSyncMode $filter;
    public final int $titleId;

    public ComicDetailListLoader(final int $titleId, final MasterSyncMode $filter, final T8.e $completion) {
        this.$titleId = $titleId;
        this.$filter = $filter;
        super(1, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new ComicDetailListLoader(this.$titleId, this.$filter, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((ComicDetailListLoader) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final U8.a_2 coroutine_SUSPENDED = U8.a_2.COROUTINE_SUSPENDED;
        a.a_2.L($result);
        final ComicApi comicApi = new ComicApi();
        final MasterSyncMode $filter = this.$filter;
        int code = 0;
        // A missing filter is sent as code 0. The second argument is fixed at 0.
        if ($filter != null) {
            code = $filter.code;
        }
        return comicApi.comicDetailList(this.$titleId, 0, code);
    }
}
