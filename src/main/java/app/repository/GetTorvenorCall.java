package app.repository;

import com.calvotor.mage2.generated.api.TorvenorApi;

public final class GetTorvenorCall extends V8.i_2 implements c9.l_2 {
    /**
     * The int goes straight to super, unlike most calls here, which fix it at 1.
     */
    public GetTorvenorCall(int i, T8.e continuation) {
        super(i, continuation);
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // create always passes 1, whatever value this instance was built with.
        return new GetTorvenorCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetTorvenorCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new TorvenorApi().getTorvenor();
    }
}
