package app.repository;

import component.Callback;

/**
 * clear does nothing, so this fills a Callback slot with no side effect.
 */
public final class EmptyListener implements Callback {
    @Override
    public final void clear() {
    }
}
