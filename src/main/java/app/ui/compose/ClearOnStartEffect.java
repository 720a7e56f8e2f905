/*
 * Suspend block that sets the shared state to null and then asks AppUtil.openUrl to open url,
 * passing a SwitchLambda bound to that same state. create makes a fresh copy for each run with the
 * given continuation. invoke goes through create before running the body, which has no suspension
 * point and returns Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;
import app.barcode.BarcodeWriterBase;
import app.listeners.SwitchLambda;
import app.util5.AppUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ClearOnStartEffect extends V8.i_2 implements Function2 {
    public final String url;
    public final MutableState state;

    public ClearOnStartEffect(String url, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearOnStartEffect(this.url, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a p9.E_2, or the cast throws.
        return ((ClearOnStartEffect) create((p9.E_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        this.state.setValue(null);
        AppUtil.openUrl(this.url, new SwitchLambda(this.state, 5), null, 12);
        return Unit.INSTANCE;
    }
}
