/*
 * Internal abstract class with an empty companion object and no members of its own.
 */
package jp.obvanex.sdk.android.v2

internal abstract class Logger {

    companion object {
    }
}
