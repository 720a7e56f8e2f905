/*
 * Two clickable panels shown through AnimatedVisibility. The point panel is visible only while the
 * episode scroll state equals IDLE and hands its height to the callback when clicked; the scroll
 * panel is visible while scrollState.f.d() returns false and calls its callback with no argument.
 * Both take their content from SortFragment and their enter and exit specs from DefaultCallbacks.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.clickable.noRippleClickable
import app.ui.list.EpisodeScrollState

/**
 * The [modifier1] parameter is not applied; the panel always starts from an empty [Modifier].
 */
@Composable
fun showPointPanel(
    height: Int,
    scrollState: EpisodeScrollState,
    onClickPointPresentButton: (Int) -> Unit,
    modifier1: Modifier
) {
    val isVisible = scrollState == EpisodeScrollState.IDLE
    AnimatedVisibility(
        visible = isVisible,
        modifier = OffsetKt.c(Modifier, 34.dp, 0.dp, 2).noRippleClickable {
            // The height passed into showPointPanel is what the callback receives, not any
            // measured size of the panel.
            onClickPointPresentButton(height)
        },
        enter = EnterExitTransitionKt.l(DefaultCallbacks.pointPanelEnter),
        exit = EnterExitTransitionKt.p(DefaultCallbacks.pointPanelExit),
        content = SortFragment.pointPanelContent
    )
}

@Composable
fun showScrollPanel(
    scrollState: ScrollState,
    onClickPointPresentButton: () -> Unit,
    modifier1: Modifier
) {
    val isScrolled = !scrollState.f.d()
    AnimatedVisibility(
        visible = isScrolled,
        modifier = OffsetKt.c(modifier1, 26.dp, 0.dp, 2).noRippleClickable(onClick = onClickPointPresentButton),
        enter = EnterExitTransitionKt.l(DefaultCallbacks.scrollPanelEnter),
        exit = EnterExitTransitionKt.p(DefaultCallbacks.scrollPanelExit),
        content = SortFragment.scrollPanelContent
    )
}
