/*
 * Fetches the user's minigame status as a one-argument coroutine body. invoke creates a copy for
 * the given continuation and returns whatever invokeSuspend yields, which is the MinigameApi
 * result and not Unit.
 */
package app.viewer;

import com.calvotor.mage2.generated.api.MinigameApi;

import ui.extensions.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class MinigameStatusJob extends SuspendLambda implements Function1<Object, Object> {
    public MinigameStatusJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Arity 1, because the only argument invoke takes is the continuation.
        return new MinigameStatusJob(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MinigameStatusJob) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MinigameApi minigameApi = new MinigameApi();
        // The user id is read from the application's user repository on each run and is not stored
        // in the job.
        return minigameApi.minigameStatus(AppUtils.getMageApplication().getAnalyticsTracker().getUserRepository().getUserId());
    }
}
