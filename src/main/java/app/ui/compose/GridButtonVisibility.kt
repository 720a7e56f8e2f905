/*
 * Shows a small round button at the bottom centre of a lazy grid that, when tapped, animates the
 * grid back to its first item. The caller supplies the coroutine scope that runs the scroll and
 * the grid state to move.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GridButtonVisibility(
    @JvmField val modifier: Modifier,
    @JvmField val onClick: CoroutineScope,
    @JvmField val gridState: LazyGridState
) {

    // Round button at the bottom of the grid that scrolls it back to the first item.
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        // The Box fills the available area so that BottomCenter alignment and the 10dp bottom
        // padding put the button just above the lower edge.
        Box(modifier.fillMaxSize().padding(bottom = 10.dp), contentAlignment = Alignment.BottomCenter) {
            // animateScrollToItem is a suspend call, so each tap launches it in the scope held in
            // onClick, with index 0 as the target. Clipping to a circle before the background
            // turns the square fill into a 32dp disc.
            IconButton(
                { onClick.launch { gridState.animateScrollToItem(0) } },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp)
                    .background(colorResource(R.color.surface_hi_5), RectangleShape)
            ) {
                // With no content description, accessibility services treat the arrow as
                // decorative.
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
        }
    }
}
