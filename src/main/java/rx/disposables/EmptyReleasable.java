package rx.disposables;

import lifecycle.Releasable;

/**
 * An empty {@link Releasable} whose release does nothing.
 */
public enum EmptyReleasable implements Releasable {
    INSTANCE,
    /**
     * NEVER behaves exactly like INSTANCE; release on either does nothing.
     */
    NEVER;

    @Override
    public final void release() {
        // NO-OP
    }
}
