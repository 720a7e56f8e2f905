package app.repository;

import callback.Callback;

/**
 * call does nothing, so this fills a Callback slot with no side effect.
 */
public final class EmptyCallback implements Callback {
    @Override
    public final void call() {
    }
}
