package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;

/**
 * Takes no caller input, so every run sends an identical request.
 */
public final class GetMagazineCategorySearchListCall extends V8.i_2 implements c9.l_2 {
    /**
     * Every request uses limit 200 and offset 0. To page further, offset would have to come from
     * the constructor.
     */
    public final int limit = 200;
    public final int offset = 0;

    public GetMagazineCategorySearchListCall(T8.e continuation) {
        super(1, continuation);
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new GetMagazineCategorySearchListCall(continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetMagazineCategorySearchListCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new MagazineApi().getMagazineCategorySearchList(this.limit, this.offset);
    }
}
