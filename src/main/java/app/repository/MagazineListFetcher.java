package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;

/**
 * Coroutine block that fetches the magazine list for one magazine id.
 */
public final class MagazineListFetcher extends V8.i_2 implements c9.l_2 {
    public final int magazineId;

    public MagazineListFetcher(int magazineId, T8.e continuation) {
        super(1, continuation);
        this.magazineId = magazineId;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new MagazineListFetcher(magazineId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineListFetcher)create((T8.e)obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U8.a_2 intrinsics = U8.a_2.COROUTINE_SUSPENDED;

        a.a_2.L(obj);

        // Apart from the id, every argument is fixed, including the "release_date_desc" sort
        // string.
        return new MagazineApi().getMagazineList(0, new Integer[] { new Integer(this.magazineId) }, 1, 0, "release_date_desc", 0);
    }
}
