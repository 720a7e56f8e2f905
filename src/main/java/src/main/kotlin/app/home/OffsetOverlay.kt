package app.home

import app.ui.compose.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda of arity 2 that draws a Badge only while the handler exposes an offset.
 */
class OffsetOverlay(private val flow : StateFlow<Int>, private val offsetState: BackKeyHandler):Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
   @Composable
   override operator fun invoke(composer: Composer?, changed: Int) {
        val state by flow.collectAsStateWithLifecycle()
        val offset = offsetState.offset.value
        // A null offset draws nothing at all, not an empty badge.
        if (offset != null) {
            // The flow's latest value is passed to Badge as the top bar height in pixels.
            val topBarHeightPx = state

            Badge(
                offset,
                topBarHeightPx,
                null
            )
        }
    }
}
