/*
 * Shows a swipe-dismissable share banner that slides up from below when visible turns true and
 * slides back down when it turns false, each over 900 ms.
 */
package app.comment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

object ShareLeadOverlay {
    @Composable
    fun ShareLeadOverlayContent(
        onClickShareLeadFrame: () -> Unit,
        onDismissShareLeadScreen: () -> Unit,
        visible: Boolean,
        modifier: Modifier = Modifier
    ) {
        // The horizontal offset is remembered across recompositions, so SwipeDismissBanner gets
        // the same state object each time.
        val offsetXLead = remember { mutableFloatStateOf(0f) }

        // Offsets of it equal the content's full height, so the banner starts and ends just off
        // the bottom edge.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 900),
                initialOffsetY = { it }
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 900),
                targetOffsetY = { it }
            ),
        ) {
            // modifier applies to the banner inside the animation, not to AnimatedVisibility.
            SwipeDismissBanner(
                modifier,
                offsetXLead,
                onClickShareLeadFrame,
                0,
                onDismissShareLeadScreen
            )
        }
    }
}
