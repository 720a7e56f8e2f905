package app.repository;

import com.calvotor.mage2.generated.api.ComicApi;

import java.util.List;

/**
 * Coroutine block that fetches paid data for several comics in one call.
 */
public final class ComicPaidBulkFetcher extends V8.i_2 implements c9.l_2 {
    public final List comicIds;
    public final int paidType;
    public final int count;

    public ComicPaidBulkFetcher(List ids, int paidType, int count, T8.e continuation) {
        super(1, continuation);
        this.comicIds = ids;
        this.paidType = paidType;
        this.count = count;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        List comicIds = this.comicIds;
        int paidType = this.paidType;
        int count = this.count;
        // The copy shares the same id list; changes to it before a run are seen by that run.
        return new ComicPaidBulkFetcher(comicIds, paidType, count, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ComicPaidBulkFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        ComicApi api = new ComicApi();
        // Every element must be an Integer, or toArray throws; an empty list sends an empty array.
        Integer[] ids = (Integer[])comicIds.toArray(new Integer[0]);
        int paidType = this.paidType;
        int count = this.count;
        return api.comicPaidBulk(ids, paidType, count);
    }
}
