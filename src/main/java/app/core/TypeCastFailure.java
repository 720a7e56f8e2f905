/*
 * Class cast error type that carries only a message string.
 */
package app.core;

public final class TypeCastFailure extends ClassCastException {
    public TypeCastFailure(String str) {
        super(str);
    }
}
