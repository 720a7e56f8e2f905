package app.repository;

import app.util3.AppUtils;

import com.calvotor.mage2.generated.api.MagazineApi;

/**
 * Coroutine block that fetches a page of the magazine list for the given ids.
 */
public final class MagazineListQuery extends V8.i_2 implements c9.l_2 {
    public final int categoryType;
    public final int[] ids;
    public final int page;
    public final int pageSize;
    public final int sortKey;

    public MagazineListQuery(int[] ids, int page, int pageSize, int sortKey, T8.e continuation) {
        super(1, continuation);
        // Always 0; it is not a constructor parameter, so create cannot change it.
        this.categoryType = 0;
        this.ids = ids;
        this.page = page;
        this.pageSize = pageSize;
        this.sortKey = sortKey;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // The copy shares the same ids array; it is not cloned.
        int[] ids = this.ids;
        int page = this.page;
        int pageSize = this.pageSize;
        int sortKey = this.sortKey;
        return new MagazineListQuery(ids, page, pageSize, sortKey, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineListQuery)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        MagazineApi mapi = new MagazineApi();
        // The API takes boxed ids, so the int array is passed as an Integer array.
        Integer[] arr = P8.s_2.k0(ids);
        // sortKey is sent as the sort string AppUtils maps it to, not as a number.
        String releaseDateSort = AppUtils.getReleaseDateSort(sortKey);
        int page = this.page;
        int pageSize = this.pageSize;
        return mapi.getMagazineList(categoryType, arr, page, pageSize, releaseDateSort, 0);
    }
}
