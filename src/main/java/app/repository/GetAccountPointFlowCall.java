package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;

public final class GetAccountPointFlowCall extends V8.i_2 implements c9.l_2 {
    public final int offset;
    /**
     * Page size is fixed at 100. Only the offset comes from the caller.
     */
    public final int limit = 100;

    public GetAccountPointFlowCall(int i, T8.e continuation) {
        super(1, continuation);
        this.offset = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new GetAccountPointFlowCall(this.offset, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetAccountPointFlowCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        // The API takes limit before offset. Swapping them would send 100 as the offset.
        return new AccountApi().getAccountPointFlow(this.limit, this.offset);
    }
}
