/*
 * Computes a value on first request and caches it for every later read, across threads. getValue
 * returns b unless it still holds the UninitializedValue marker; then it runs the initializer and
 * publishes the result through valueUpdater with compare-and-set, and the winning thread drops the
 * initializer. Serialization writes an InitializedLazy with the computed value instead.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.functions.Function0;

public final class AtomicLazy implements LazyValue<Object>, Serializable {
    public static final AtomicReferenceFieldUpdater<AtomicLazy, Object> valueUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "b");
    public volatile Function0 initializer;
    // Holds the value; the updater finds this field by its name.
    public volatile Object b = UninitializedValue.INSTANCE;

    private final Object writeReplace() {
        return new InitializedLazy(getValue());
    }

    @Override // app.core.LazyValue
    public final Object getValue() {
        Object obj = this.b;
        UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
        if (obj != uninitializedValue) {
            return obj;
        }
        Function0 function0 = this.initializer;
        if (function0 != null) {
            Object invoke = function0.invoke();
            // Several threads may run the initializer at once; only the first compareAndSet stores
            // its result, and the others leave the loop once b has changed and return the stored
            // value.
            do {
                if (valueUpdater.compareAndSet(this, uninitializedValue, invoke)) {
                    this.initializer = null;
                    return invoke;
                }
            } while (valueUpdater.get(this) == uninitializedValue);
        }
        return this.b;
    }

    @Override // app.core.LazyValue
    public final boolean isInitialized() {
        return this.b != UninitializedValue.INSTANCE;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
