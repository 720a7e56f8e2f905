/*
 * Completion callback that cancels a continuation in a way chosen by the mode fixed at
 * construction.
 */
package app.coroutine

import java.util.concurrent.CancellationException

class CancelJobOnCompletion(
   private val job: CancellableContinuation2,
   private val mode: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            // Mode 0 cancels only when a cause exists and passes on just its message; any other
            // mode cancels with no cause, even on normal completion.
            0 -> {
                if (cause != null) {
                    job.cancel(
                        cause = CancellationException(cause.message)
                    )
                }
            }

            else -> job.cancel(cause = null)
        }
    }
}
