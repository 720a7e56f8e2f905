package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;

/**
 * Pays for a magazine under a given plan.
 */
public final class ExecMagazinePaidCall extends V8.i_2 implements c9.l_2 {
    public final int magazineId;
    public final int planId;

    /**
     * Takes magazineId first and planId second, and the API receives them in the same order.
     * Swapping them would misdirect the payment.
     */
    public ExecMagazinePaidCall(int i, int i6, T8.e continuation) {
        super(1, continuation);
        this.magazineId = i;
        this.planId = i6;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new ExecMagazinePaidCall(this.magazineId, this.planId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecMagazinePaidCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new MagazineApi().execMagazinePaid(this.magazineId, this.planId);
    }
}
