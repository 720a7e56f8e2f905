package app.repository;

import com.calvotor.mage2.generated.api.SupportApi;

/**
 * Runs a free support action for a support id within a category.
 */
public final class ExecFreeSupportCall extends V8.i_2 implements c9.l_2 {
    public final int supportId;
    public final int categoryId;

    /**
     * Takes supportId first and categoryId second, and the API receives them in the same order.
     * Swapping them would send each value in the other's place.
     */
    public ExecFreeSupportCall(int i, int i6, T8.e continuation) {
        super(1, continuation);
        this.supportId = i;
        this.categoryId = i6;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new ExecFreeSupportCall(this.supportId, this.categoryId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecFreeSupportCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new SupportApi().execFreeSupport(this.supportId, this.categoryId);
    }
}
