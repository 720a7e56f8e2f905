/*
 * Draws the dialog card, a Surface with 4 dp rounded corners and 4 dp elevation. It is 546 dp wide
 * in landscape and 328 dp otherwise, and its height fits the content. The body is the composable
 * that OrientationAwareContent returns for the dismiss callback and shared state, invoked with no
 * arguments.
 */
package app.dialog2

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun DialogSurface(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    isLandscape: Boolean,
    state: MutableIntState,
) {
    // One shape serves both the background and the Surface, so the painted colour and the card's
    // corners match.
    val shape = RoundedCornerShape(4.dp)
    Surface(
        modifier = modifier
            .width((if (isLandscape) 546.0f else 328.0f).dp)
            .wrapContentHeight()
            .background(colorResource(R.color.background_normal_1), shape),
        shape = shape,
        elevation = 4.dp
    ) {
        // The screenshot detection setting's body (OrientationAwareContent) under the name called here.
        OrientationAwareContent(onDismissRequest, state)()
    }
}
