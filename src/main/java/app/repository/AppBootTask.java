/*
 * Calls the app boot endpoint and returns its response as the coroutine's result, keeping no local
 * state.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AppApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AppBootTask extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Unlike the other tasks, the arity comes in as a constructor argument. create always passes
     * 1, which matches the single continuation that invoke receives.
     */
    public AppBootTask(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AppBootTask(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AppBootTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new AppApi().appBoot();
    }
}
