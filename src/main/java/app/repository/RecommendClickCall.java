/*
 * Reports a click on a recommended title as a suspend lambda. The title id is captured and sent
 * through a new RecommendApi on each run, and the call's result is returned.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.RecommendApi;

public final class RecommendClickCall extends SuspendLambda implements Function1<Object, Object> {
    public final int $titleId;

    public RecommendClickCall(int titleId, Continuation completion) {
        super(1, completion);
        this.$titleId = titleId;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The captured id moves into the copy, so invoke reports the same title.
        return new RecommendClickCall(this.$titleId, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((RecommendClickCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RecommendApi recommendApi = new RecommendApi();
        return recommendApi.recommendClick(this.$titleId);
    }
}
