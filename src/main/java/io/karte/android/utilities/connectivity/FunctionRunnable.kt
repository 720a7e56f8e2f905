package io.karte.android.utilities.connectivity

/**
 * Function Runnable
 *
 * Receives a function and invokes it when run.
 */
internal class FunctionRunnable(private val function: () -> Any) : Runnable {
    override fun run() {
        // The function's result is discarded, since run returns nothing.
        function.invoke()
    }
}
