package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import kotlin.jvm.internal.Lambda

/**
 * Fills a DraggableAnchorsConfig: mode 0 puts the anchors around the current anchor,
 * any other mode puts a single anchor at index step.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class AnchorsConfigLambda : Lambda<Unit>, (DraggableAnchorsConfig<Int>) -> Unit {
    private val mode: Int

    private val state: SwipeAnchorState

    private val step: Int

    /**
     * Argument order picks the mode: (state, step) builds mode 0, and (step, state) builds mode 1.
     */
    constructor(state: SwipeAnchorState, step: Int) : super(1) {
        this.mode = 0
        this.state = state
        this.step = step
    }

    constructor(step: Int, state: SwipeAnchorState) : super(1) {
        this.mode = 1
        this.state = state
        this.step = step
    }

    override fun invoke(config: DraggableAnchorsConfig<Int>) {
        when (mode) {
            0 -> {
                listOf(
                    state.currentAnchor() - 1,
                    state.currentAnchor(),
                    state.currentAnchor() + 1,
                ).forEach {
                    // Anchor index i sits at -i * step. With current anchor 2 and step 100,
                    // anchors 1, 2 and 3 go to -100, -200 and -300.
                    with(config) { it at (-it.toFloat() * step) }
                }
            }
            else -> {
                listOf(step).forEach {
                    // Here settledIndex sets the spacing, and step is the one index. A tab tap
                    // (AnchorUpdate) snaps the pager to it; the next measure puts back mode 0.
                    with(config) { it at (-it.toFloat() * state.settledIndex) }
                }
            }
        }
    }
}
