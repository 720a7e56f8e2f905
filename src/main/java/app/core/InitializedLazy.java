/*
 * Wraps a value that is already known as a LazyValue that reports itself initialized at once;
 * AtomicLazy serializes into this form.
 */
package app.core;

import java.io.Serializable;

public final class InitializedLazy implements LazyValue<Object>, Serializable {
    public final Object value;

    public InitializedLazy(Object obj) {
        this.value = obj;
    }

    @Override // app.core.LazyValue
    public final Object getValue() {
        return this.value;
    }

    @Override // app.core.LazyValue
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
