/*
 * Runs a stored callback once, inside a coroutine scope, as a two-argument suspend lambda that
 * ignores its scope value.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InvokeCallbackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Declared as Function0 but only ever set from a PendingCallback, which is why create can cast
     * it back.
     */
    public final Function0 $callback;

    public InvokeCallbackAction(PendingCallback callback, Continuation completion) {
        super(2, completion);
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not kept; only the callback moves into the copy.
        return new InvokeCallbackAction((PendingCallback) this.$callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        InvokeCallbackAction invokeCallbackAction = (InvokeCallbackAction) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned, since the callback yields
        // nothing to pass on.
        invokeCallbackAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}
