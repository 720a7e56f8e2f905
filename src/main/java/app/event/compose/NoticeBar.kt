/*
 * Draws a one-line notice strip with an attention icon and the description text above a divider,
 * on a light background. Tapping the strip runs the callback without a ripple, and a blank
 * description shrinks the strip to zero height.
 */
package app.event.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import app.clickable.noRippleClickable
import app.ui.unit.nonScaledSp
import com.calvotor.mage2.R

@Composable
fun NoticeBar(
    noticeBarDescription: String,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The bar collapses when there is nothing to show
    val i = if (noticeBarDescription.isBlank()) 0 else 32

    Column(
        modifier.background(colorResource(R.color.mage_background_f6f6f6), RectangleShape)
    ) {
        // The height comes from i: 32 dp when there is text, and 0 dp for an empty or
        // whitespace-only description. At 0 dp the click area has no height, and the divider still
        // follows.
        Row(
            Modifier
                .height(i.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .noRippleClickable { onItemClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(R.drawable.attention_icon), null)
            Spacer(Modifier.width(8.dp))
            // The text stays on one line and ends with an ellipsis when it is too long for the
            // space left after the icon and the 8 dp spacer.
            StyledText(
                noticeBarDescription,
                color = colorResource(R.color.textDark),
                fontSize = 10.nonScaledSp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Divider()
    }
}
