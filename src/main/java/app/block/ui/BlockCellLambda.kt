package app.block.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CancellationException

internal object BlockCellLambda {
    // Label content of a play/pause text button.
    fun playPauseLabel(isPlaying: Boolean): @Composable RowScope.() -> Unit = {
        Text(if (isPlaying) "Pause" else "Play")
    }

    // Timeouts are retried only when allowed; cancellations never, any other failure always.
    fun retryOnException(retryOnTimeout: Boolean): a8.Q_2.(c8.d_2, Throwable) -> Boolean = { _, cause ->
        when (e8.b_2.b(cause)) {
            is a8.V_2, is Z7.a_2, is Z7.b_2 -> retryOnTimeout
            else -> {
                // Cancellation is never retried, so a cancelled caller stops instead of starting
                // the work again.
                cause !is CancellationException
            }
        }
    }
}
