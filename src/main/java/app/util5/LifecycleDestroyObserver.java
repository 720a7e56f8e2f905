/*
 * Disposes a callback once its lifecycle owner is destroyed, then removes itself so the lifecycle
 * no longer holds it.
 */
package app.util5;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.disposable.DisposableCallback;

public final class LifecycleDestroyObserver implements LifecycleEventObserver {

    public final DisposableCallback callback;
    public final LifecycleOwner owner;

    public LifecycleDestroyObserver(DisposableCallback disposableCallback, LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
        this.callback = disposableCallback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Every other event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.callback.dispose();
            // Removal runs after dispose, using the stored owner rather than the one passed in.
            this.owner.getLifecycle().removeObserver(this);
        }
    }
}
