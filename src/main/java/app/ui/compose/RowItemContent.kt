/*
 * Draws a tappable, horizontally centered row holding title text, an icon and subtitle text, as a
 * composable lambda that captures everything it shows. Both texts use the same font size, row text
 * color and semibold weight, and a tap anywhere on the row runs content.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.modifier.rippleWithIntervalClickable
import com.calvotor.mage2.R
import kotlin.jvm.internal.Lambda

class RowItemContent(
    val content: () -> Unit,
    val changedFlags: Int,
    val title: String,
    val fontSize: Long,
    val iconResId: Int,
    val subtitle: String
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        Row(
            modifier = Modifier
                .background(colorResource(R.color.row_background), RectangleShape)
                .rippleWithIntervalClickable(100, content = { content() }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(title, color = colorResource(R.color.row_text), fontSize = fontSize, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.width(8.dp))
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(painter = painterResource(iconResId), contentDescription = null)
            Spacer(Modifier.width(8.dp))
            StyledText(subtitle, color = colorResource(R.color.row_text), fontSize = fontSize, fontWeight = FontWeight.SemiBold)
        }
    }
}
