/*
 * Builds the content of an animated scroll-to-top control: a full-size Box that bottom-centers a
 * 32 dp circular IconButton showing the baseline_keyboard_arrow_up_24 icon. Pressing it runs a
 * kind-0 ScrollToTopLambda, which launches ScrollListToTop in scope with visible and listState.
 */
package app.ui.compose

import app.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class ScrollToTopButtonContent(
    val modifier: Modifier,
    val scope: CoroutineScope,
    val visible: Boolean,
    val listState: LazyListState
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedVisibilityScope) {
        // Fill is applied before the padding, so the 10 bottom padding sits inside the filled
        // area.
        Box(modifier.fillMaxSize().padding(bottom = 10.dp), contentAlignment = Alignment.BottomCenter) {
            // The first ScrollToTopLambda constructor matches here because scope is not a Boolean,
            // so scope becomes target and visible becomes enabled. Because clip precedes
            // background, the background fill is cut to the circle.
            IconButton(
                ScrollToTopLambda(scope, visible, listState, 0)::invoke,
                Modifier.clip(CircleShape).size(32.dp).background(
                    colorResource(R.color.episode_list_scroll_top_button_background),
                    RectangleShape
                )
            ) {
                Icon(painterResource(R.drawable.baseline_keyboard_arrow_up_24), contentDescription = null)
            }
        }
    }
}
