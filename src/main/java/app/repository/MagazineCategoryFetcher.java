package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;

/**
 * Coroutine block that fetches the magazine category list for one category and sort order.
 */
public final class MagazineCategoryFetcher extends V8.i_2 implements c9.l_2 {
    public final int categoryId;
    public final int sortOrder;

    public MagazineCategoryFetcher(int categoryId, int sortOrder, T8.e continuation) {
        super(1, continuation);
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new MagazineCategoryFetcher(categoryId, sortOrder, continuation);
    }

    /**
     * Each call runs on a fresh copy from create, so the same parameters are sent every time.
     */
    @Override
    public final Object invoke(Object obj) {
        return ((MagazineCategoryFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // The API result is returned directly, with no status wrapping.
        return new MagazineApi().getMagazineCategoryList(categoryId, sortOrder);
    }
}
