/*
 * Observer that passes each LiveData value to a callback and hands itself to liveData.j, with a
 * mode picked at construction deciding when.
 */
package app.util5;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.deeplink.CallbackDispatcher;

import kotlin.jvm.functions.Function1;

public final class OnceObserver implements Observer {
    public final LiveData liveData;
    public final Function1 onChanged;
    public final int mode;

    public OnceObserver(LiveData liveData, Function1 function1, int mode) {
        this.mode = mode;
        this.liveData = liveData;
        this.onChanged = function1;
    }

    @Override
    public final void onChanged(Object t) {
        // Modes 0 and 1 match: j runs before the callback, even for null.
        switch (mode) {
            case 0: {
                this.liveData.j(this);
                this.onChanged.invoke(t);
                return;
            }
            case 1: {
                this.liveData.j(this);
                this.onChanged.invoke(t);
                return;
            }
            case 2: {
                // Mode 2 ignores null, so nothing runs until a non-null value arrives.
                if (t == null) {
                    return;
                } else {
                    this.liveData.j(this);
                    this.onChanged.invoke(t);
                }
                return;
            }
            default: {
                // Other modes, including 3 from the second constructor, call j only when the
                // callback returns true.
                if ((Boolean) onChanged.invoke(t)) {
                    this.liveData.j(this);
                }
            }
        }
    }

    public OnceObserver(CallbackDispatcher callbackDispatcher, LiveData liveData) {
        this.mode = 3;
        this.onChanged = callbackDispatcher;
        this.liveData = liveData;
    }
}
