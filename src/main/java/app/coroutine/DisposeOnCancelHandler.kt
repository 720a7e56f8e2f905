/*
 * Cancellation callback that disposes the held handle whenever it is invoked, ignoring the cause;
 * both mode branches dispose.
 */
package app.coroutine

class DisposeOnCancelHandler(
   private val disposer: DisposableHandle,
   private val mode: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> disposer.dispose()
            else -> disposer.dispose()
        }
    }
}
