/*
 * NullPointerException subtype with no message or fields of its own.
 */
package app.core;

public final class UninitializedPropertyException extends NullPointerException {
}
