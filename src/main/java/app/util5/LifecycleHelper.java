package app.util5;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.disposable.DisposableCallback;

public abstract class LifecycleHelper {

    // Disposes right away when the owner is already destroyed, otherwise once it gets destroyed.
    public static final void runOnDestroy(DisposableCallback disposableCallback, LifecycleOwner lifecycleOwner) {
        // Checking the state first means the callback never waits on a destroy that has already
        // passed.
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            disposableCallback.dispose();
            return;
        }
        lifecycleOwner.getLifecycle().addObserver(new LifecycleDestroyObserver(disposableCallback, lifecycleOwner));
    }
}
