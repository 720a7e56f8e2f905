package app.home

import app.ui.compose.AnimatedPanel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda of arity 2 that draws a Badge only while the handler exposes an offset.
 */
class OffsetOverlay(private val flow : StateFlow<Int>, private val offsetState: BackKeyHandler) {
   @Composable
   operator fun invoke() {
        val state by flow.collectAsStateWithLifecycle()
        val offset = offsetState.offset.value
        // A null offset draws nothing at all, not an empty badge.
        if (offset != null) {
            // The flow's latest value is AnimatedPanel's count: a new one pops the panel up over the tab icon.
            val topBarHeightPx = state

            AnimatedPanel(
                offset,
                topBarHeightPx
            )
        }
    }
}
