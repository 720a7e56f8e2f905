/*
 * A no-argument callback that rebuilds the drag anchors of pagerState from anchorCount, and does
 * nothing when skipAnchors is true.
 */
package app.bookcase

import app.ui.compose.AnchorsConfigLambda
import app.ui.compose.SwipeAnchorState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchors
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalFoundationApi::class)
class AnchorUpdate(
    private val skipAnchors: Boolean,
    private val pagerState: SwipeAnchorState,
    private val anchorCount: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        if (!skipAnchors) {
            val anchorsConfig = AnchorsConfigLambda(anchorCount, pagerState)
            val draggableAnchors = DraggableAnchors(anchorsConfig)
            // Replaces the whole anchor set held by the drag state. A fresh DraggableAnchors is
            // built on every invoke rather than reused.
            pagerState.dragState.updateAnchors(draggableAnchors)
        }
    }
}
