/*
 * Fetches the app splash data through AppApi inside a Kotlin suspend lambda. invoke clones the
 * lambda via create for the given continuation, then runs invokeSuspend, which returns the API
 * result as is.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AppApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AppSplashCall extends SuspendLambda implements Function1<Object, Object> {
    public AppSplashCall(int i, Continuation continuation) {
        // The arity comes from the caller, while create always passes 1 to match the one-argument
        // invoke.
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AppSplashCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AppSplashCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new AppApi().appSplash();
    }
}
