/*
 * Flow collector that runs the Function0 currently held in actionState on emission. Kind 0 expects
 * Booleans and reacts only to true; any other kind expects IntValue items and reacts to each one.
 * The action is read at emit time, so replacing the state's value changes what later emissions
 * run.
 */
package app.ui.compose;

import androidx.compose.runtime.State;
import app.core.IntValue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateActionCollector implements FlowCollector {
    public final int kind;
    public final State actionState;

    public StateActionCollector(State state, int kind) {
        this.kind = kind;
        this.actionState = state;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Runs the current action only when true is emitted
                if (((Boolean) obj).booleanValue()) {
                    ((Function0) this.actionState.getValue()).invoke();
                }
                return Unit.INSTANCE;
            default:
                // The cast throws ClassCastException for anything but an IntValue, before the
                // action runs.
                int emittedValue = ((IntValue) obj).value;
                ((Function0) this.actionState.getValue()).invoke();
                return Unit.INSTANCE;
        }
    }
}
