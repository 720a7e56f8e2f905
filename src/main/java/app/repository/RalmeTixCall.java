package app.repository;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * Fetches the weekly title list. It takes no arguments, so create always rebuilds it with arity 1
 * whatever the original was given.
 */
public final class RalmeTixCall extends V8.i_2 implements c9.l_2 {
    public RalmeTixCall(final int arity, final T8.e $completion) {
        super(arity, $completion);
    }

    @Override
    public final T8.e create(final T8.e $completion) {
        return new RalmeTixCall(1, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((RalmeTixCall) this.create((T8.e) o)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        return new TitleApi().getRalmeTix();
    }
}
