/*
 * Coroutine body that runs a stored action and completes with Unit, never suspending. invoke makes
 * a fresh copy via create and runs it at once, so each call runs the action again.
 */
package app.util5;

import app.barcode.BarcodeWriterBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RunActionCoroutine extends SuspendLambda implements Function2 {
    public final Function0 $action;

    public RunActionCoroutine(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused; only the action is carried into the new instance.
        return new RunActionCoroutine(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RunActionCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed result goes to BarcodeWriterBase.throwIfFailed before the action; the action
        // runs only if that call returns.
        BarcodeWriterBase.throwIfFailed(obj);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
