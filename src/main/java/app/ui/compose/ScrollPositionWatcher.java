/*
 * Suspend block that reads the scroll state once per run and updates two shared states: a boolean
 * flag, and the last position, read from scrollState.a. Each branch ends by storing the current
 * position, so the next run compares against it. create copies the fields for a new continuation.
 * invoke passes through create before running the body, which has no suspension point.
 */
package app.ui.compose;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import app.barcode.BarcodeWriterBase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ScrollPositionWatcher extends V8.i_2 implements Function2 {
    public final ScrollState scrollState;
    public final MutableState scrolledDown;
    public final MutableState lastScrollValue;

    public ScrollPositionWatcher(ScrollState scrollState, MutableState scrolledDown, MutableState lastScrollValue, Continuation continuation) {
        super(2, continuation);
        this.scrollState = scrollState;
        this.scrolledDown = scrolledDown;
        this.lastScrollValue = lastScrollValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollPositionWatcher(this.scrollState, this.scrolledDown, this.lastScrollValue, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollPositionWatcher) create((p9.E_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        BarcodeWriterBase.throwIfFailed(obj);
        // Near the top the flag is cleared, near the bottom it is set; in between it follows the scroll direction
        int topEdge = (int) com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.d(100.0f, 1);
        ScrollState scrollState = this.scrollState;
        int bottomEdge = scrollState.d.getIntValue() - ((int) com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.d(100.0f, 1));
        if (scrollState.a.getIntValue() < topEdge) {
            this.scrolledDown.setValue(Boolean.FALSE);
            // Storing the position here too keeps the next mid-range comparison based on this run.
            this.lastScrollValue.setValue(Integer.valueOf(scrollState.a.getIntValue()));
        } else if (scrollState.a.getIntValue() > bottomEdge) {
            this.scrolledDown.setValue(Boolean.TRUE);
            this.lastScrollValue.setValue(Integer.valueOf(scrollState.a.getIntValue()));
        } else {
            // Between the edges the flag is true when the position dropped. With a last value of
            // 500, a new 420 gives true, 580 gives false, and an unchanged 500 gives false.
            this.scrolledDown.setValue(Boolean.valueOf(((Number) this.lastScrollValue.getValue()).intValue() > scrollState.a.getIntValue()));
            this.lastScrollValue.setValue(Integer.valueOf(scrollState.a.getIntValue()));
        }
        return Unit.INSTANCE;
    }
}
