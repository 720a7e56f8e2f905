package rx.disposables;

import lifecycle.Releasable;

/**
 * Stateless singleton representing a permanently released state.
 */
public enum DisposedState implements Releasable {
    DISPOSED;
    
    /**
     * Release has no effect, so repeated or late calls are harmless.
     */
    @Override
    public final void release() {
        // NO-OP
    }
}
