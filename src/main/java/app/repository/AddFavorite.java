/*
 * Wraps one add-favourite call to FavoriteApi as a one-argument suspend lambda, so a caller can
 * run it as a suspend function and get back the API's response. invoke builds a fresh copy bound
 * to the given continuation and runs its body at once, and invokeSuspend sends the request with
 * the stored titleId.
 */
package app.repository;

import kotlin.ResultKt;

import com.calvotor.mage2.generated.api.FavoriteApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class AddFavorite extends SuspendLambda implements Function1<Object, Object> {
    public final int titleId;

    public AddFavorite(int i, Continuation continuation) {
        super(1, continuation);
        this.titleId = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new AddFavorite(this.titleId, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Returns the result of invokeSuspend, the FavoriteApi response, unchanged. Nothing in
        // this body suspends.
        return ((AddFavorite) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if obj carries a failed Result. invoke always passes Unit, so the request
        // runs.
        ResultKt.throwOnFailure(obj);
        return new FavoriteApi().addFavorite(this.titleId);
    }
}
