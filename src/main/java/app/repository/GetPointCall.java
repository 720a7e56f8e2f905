package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;

public final class GetPointCall extends V8.i_2 implements c9.l_2 {
    /**
     * The int goes straight to super, unlike most calls here, which fix it at 1.
     */
    public GetPointCall(int i, T8.e continuation) {
        super(i, continuation);
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // create always passes 1, whatever value this instance was built with.
        return new GetPointCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetPointCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new AccountApi().getPoint();
    }
}
