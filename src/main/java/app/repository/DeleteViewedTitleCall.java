/*
 * Wraps a request that removes one title, by its captured id, from the viewed list. Each run
 * builds a TitleApi and returns its deleteTitleViewed result.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.TitleApi;

public final class DeleteViewedTitleCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $titleId;

    public DeleteViewedTitleCall(int titleId, Continuation completion) {
        super(1, completion);
        this.$titleId = titleId;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // invoke always runs this fresh copy rather than the instance itself, so the captured id
        // must be carried over here.
        return new DeleteViewedTitleCall(this.$titleId, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((DeleteViewedTitleCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TitleApi titleApi = new TitleApi();
        return titleApi.deleteTitleViewed(this.$titleId);
    }
}
