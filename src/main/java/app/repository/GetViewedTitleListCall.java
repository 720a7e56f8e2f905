/*
 * Fetches the viewed title list as a suspend lambda with a fixed page. The constructor always sets
 * limit to 50 and offset to 0, so every instance and every copy asks for the first 50 entries.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.TitleApi;

public final class GetViewedTitleListCall extends SuspendLambda implements Function1<Object, Object> {
    public final int limit;
    public final int offset;

    public GetViewedTitleListCall(Continuation completion) {
        super(1, completion);
        this.limit = 50;
        this.offset = 0;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The copy needs no page arguments because both values are constants set in the
        // constructor.
        return new GetViewedTitleListCall(completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((GetViewedTitleListCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TitleApi titleApi = new TitleApi();
        return titleApi.getViewedTitleList(this.limit, this.offset);
    }
}
