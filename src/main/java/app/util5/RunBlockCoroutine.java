/*
 * Coroutine body that calls a stored block and finishes with Unit without suspending. Every invoke
 * builds a new instance through create and runs its body right away, so the block runs once per
 * call.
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

public final class RunBlockCoroutine extends SuspendLambda implements Function2 {
    public final Function0 $block;

    public RunBlockCoroutine(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$block = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies only the block; the scope object passed in is not kept.
        return new RunBlockCoroutine(this.$block, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RunBlockCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Hands the resumed result to BarcodeWriterBase.throwIfFailed first, so the block runs
        // only if that call returns normally.
        BarcodeWriterBase.throwIfFailed(obj);
        this.$block.invoke();
        return Unit.INSTANCE;
    }
}
