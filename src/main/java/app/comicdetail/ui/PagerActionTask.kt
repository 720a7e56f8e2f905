/*
 * Packs three kinds of UI action into one no-argument function, with kind choosing the branch in
 * invoke. Kind 0 runs IndexWordClickLambda on the shelf list. Kind 1 launches TitleSlideAnimation
 * on a colour animatable. Kind 2 reports the page index and then launches ScrollToPageAction. The
 * animation and the scroll are launched in the given scope, so invoke returns before they finish.
 */
package app.comicdetail.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.data.history.ShelfSettings
import app.data.history.TitledButtonUpdater
import app.history.ui.ScrollToPageAction
import app.toast.TitleSlideAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * state, lambda and lanbda2 change meaning per kind. Kind 0 holds shelves, callback and list
 * state. Kind 1 holds animatable, updater and finish action. Kind 2 holds pager state, callback
 * and list state.
 */
class PagerActionTask private constructor(
    private val kind: Int,
    private val scope: CoroutineScope, private val pageIndex: Int, private val state: Any, private val lambda: Any,
    private val lanbda2: Any
): () -> Unit {

    /**
     * Kind 2 covers a page jump. The argument order differs from the slot order, so pagerState
     * lands in state and callback lands in lambda.
     */
    constructor(
        callback: (Int) -> Unit,
        pageIndex: Int,
        scope: CoroutineScope,
        pagerState: PagerState,
        listState: LazyListState
    ) : this(2, scope, pageIndex, pagerState, callback, listState)

    constructor(
        items: TrackedList<ShelfSettings>,
        scope: CoroutineScope,
        callback: (Int) -> Unit,
        pageIndex: Int,
        listState: LazyListState
    ) : this(0, scope, pageIndex, items, callback, listState)

    /**
     * Kind 1 covers the colour slide. onFinished ends up in lanbda2 and is passed through to
     * TitleSlideAnimation.
     */
    constructor(
        scope: CoroutineScope,
        animatable: Animatable<Color, AnimationVector4D>,
        updater: TitledButtonUpdater,
        pageIndex: Int,
        onFinished: () -> Unit
    ) : this(1, scope, pageIndex, animatable, updater, onFinished)

    override fun invoke() {
        when (kind) {
            0 -> IndexWordClickLambda(
                state as TrackedList<ShelfSettings>, scope, lambda as (Int) -> Unit, pageIndex, lanbda2 as LazyListState
            )()

            1 -> {
                val animatedColor = state as Animatable<Color, AnimationVector4D>
                val updaterLambda = lambda as TitledButtonUpdater
                val delayAction = lanbda2 as () -> Unit
                // launch returns immediately, so the caller is not blocked while the animation
                // runs.
                scope.launch {
                    TitleSlideAnimation(
                        animatedColor,
                        updaterLambda,
                        pageIndex,
                        delayAction
                    )
                }
            }

            else -> {
                (lambda as (Int) -> Unit).invoke(pageIndex)
                // The callback has already run synchronously with pageIndex above. Listeners
                // therefore see the new page before the scroll starts.
                scope.launch { ScrollToPageAction(state as PagerState, pageIndex, lanbda2 as LazyListState) }
            }
        }

    }
}
