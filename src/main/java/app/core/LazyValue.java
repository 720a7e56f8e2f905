/*
 * Contract for a value computed on demand, with a check whether it exists yet.
 */
package app.core;

public interface LazyValue<T> {
    T getValue();

    boolean isInitialized();
}
