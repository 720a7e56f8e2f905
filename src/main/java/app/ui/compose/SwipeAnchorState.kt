package app.ui.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState

/** Wraps an [AnchoredDraggableState] with Int anchors. */
@OptIn(ExperimentalFoundationApi::class)
class SwipeAnchorState(
    initial: Int,
    positionalThreshold: (Float) -> Float,
    value: () -> Float,
    animationSpec: AnimationSpec<Float>,
) {
    val dragState: AnchoredDraggableState<Int> =
        AnchoredDraggableState(initial, positionalThreshold, value, animationSpec, exponentialDecay())

    /**
     * This starts at 0 whatever initial is.
     */
    var settledIndex: Int = 0

    /**
     * This throws if the value is null or not a Number.
     */
    fun currentAnchor(): Int = (dragState.currentValue as Number).toInt()
}

/** The pager's state under the name LazyItemsList and its callers use. */
typealias DragState = SwipeAnchorState
