/*
 * Draws a small pill-shaped badge with a count in white semibold 10sp text, or a placeholder
 * string when no count is given.
 */
package app.ui.menu

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText

object CountBadge {
    @Composable
    fun showCountBadge(
        modifier: Modifier,
        count: Int? = null
    ) {
        // RoundedCornerShape(50) is a 50 percent corner radius, so the clip makes a pill or circle
        // at whatever size the caller's modifier sets; the rectangular background is cut by that
        // earlier clip.
        val outerModifier = modifier
            .clip(RoundedCornerShape(50))
            .background(
                color = colorResource(R.color.radium),
                shape = RectangleShape
            )

        Box(modifier = outerModifier) {
            // A null count, the default, shows the ellipsisMedium string; any Int, zero or
            // negative included, is shown as its digits.
            StyledText(
                text = count?.toString() ?: stringResource(R.string.ellipsisMedium),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
