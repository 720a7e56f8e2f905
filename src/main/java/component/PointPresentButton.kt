package component

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.clickable.noRippleClickable
import com.calvotor.mage2.R

/**
 * The title page's bonus-point button over its episode tab; it hides while the page scrolls.
 */
@Composable
fun PointPresentButton(scrollState: ScrollState, onClickPointPresentButton: () -> Unit, modifier: Modifier = Modifier) {
    if (!scrollState.isScrollInProgress) {
        Image(
            painter = painterResource(R.drawable.ic_badge_bonus_point),
            contentDescription = null,
            modifier = modifier.noRippleClickable(onClick = onClickPointPresentButton),
        )
    }
}
