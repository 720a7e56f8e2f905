/*
 * Renders a 72dp circular badge with an icon and a formatted count, and a text label beneath it,
 * all styled by a FavoriteAction's ordinal. Each property has its own when over ordinals 0 to 4:
 * circle color, icon, icon tint, count color and label. Any other ordinal throws
 * NoWhenBranchMatchedException. The badge is clickable only when a callback is given.
 */
package app.ui.episode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.clickable.rippleWithIntervalClickable
import app.data.history.FavoriteAction
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp
import java.text.NumberFormat

object StatusBadgeView {
    @Composable
    fun drawBadge(status: FavoriteAction, count: Int, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
        // The round badge itself; the caller's modifier goes on the outer column
        val m = (if (onClick != null) Modifier.rippleWithIntervalClickable(onClick = { onClick() }) else Modifier)
            .size(72.dp)
            .clip(CircleShape)
            .background(colorResource(when (status.ordinal) {
                // Ordinals 0, 2 and 4 share color_007AFF, while 1 and 3 share color_FF2D7C. The
                // rectangular fill is cut to a circle by the clip applied before it.
                0, 2, 4 -> R.color.color_007AFF
                1, 3 -> R.color.color_FF2D7C
                else -> throw NoWhenBranchMatchedException()
            }), RectangleShape)
        // Only the last two states tint the icon
        val tint = when (status.ordinal) {
            // Ordinal 3 tints with status_badge_active and ordinal 4 with white. The null for 0 to
            // 2 skips the let, so the icon keeps its own colors.
            0, 1, 2 -> null
            3 -> R.color.status_badge_active
            4 -> R.color.white
            else -> throw NoWhenBranchMatchedException()
        }?.let { ColorFilter.tint(colorResource(it), BlendMode.SrcIn) }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This inner column is the clipped circle. Its content is top-aligned, so the icon
            // sits 16dp below the top edge with the count under it.
            Column(
                modifier = m,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(when (status.ordinal) {
                        // Ordinals 0 and 2 show ic_subscribed_s, 1 shows ic_liked, and 3 and 4
                        // show ic_liked_tinted, which is the only icon that receives the tint
                        // above.
                        0, 2 -> R.drawable.ic_subscribed_s
                        1 -> R.drawable.ic_liked
                        3, 4 -> R.drawable.ic_liked_tinted
                        else -> throw NoWhenBranchMatchedException()
                    }),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 16.dp),
                    colorFilter = tint
                )
                Spacer(Modifier.height(8.dp))
                // Groups digits by the default locale, so 12345 becomes 12,345 in a US English
                // locale. Ordinal 1 draws the count in color_181818 on its color_FF2D7C circle.
                StyledText(text = NumberFormat.getNumberInstance().format(count.toLong()),
                    color = colorResource(when (status.ordinal) {
                        0, 2, 4 -> R.color.white
                        1 -> R.color.color_181818
                        3 -> R.color.status_badge_active
                        else -> throw NoWhenBranchMatchedException()
                    }),
                    fontSize = 10.nonScaledSp,
                    fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(6.dp))
            // Labels pair differently from icons: ordinal 2 shows the subscribed icon but
            // label_like, while ordinals 3 and 4 both read status_badge_liked.
            StyledText(text = stringResource(when (status.ordinal) {
                    0 -> R.string.label_subscribe
                    1, 2 -> R.string.label_like
                    3, 4 -> R.string.status_badge_liked
                    else -> throw NoWhenBranchMatchedException()
                }),
                color = colorResource(R.color.primary_text),
                fontSize = 11.nonScaledSp)
        }
    }
}
