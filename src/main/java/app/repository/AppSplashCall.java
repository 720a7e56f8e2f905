package app.repository;

import com.calvotor.mage2.generated.api.AppApi;

public final class AppSplashCall extends V8.i_2 implements c9.l_2 {
    /**
     * The int goes straight to super, while create always supplies 1.
     */
    public AppSplashCall(int i, T8.e continuation) {
        super(i, continuation);
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // create always passes 1, whatever value this instance was built with.
        return new AppSplashCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AppSplashCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new AppApi().appSplash();
    }
}
