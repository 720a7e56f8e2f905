/*
 * Draws a 16dp badge for a series: the status code is matched against SeriesStatus, and
 * READING_OUT gets a rounded, bordered label built from a text resource, while every other result
 * shows the tab icon for badgeIcon. The caller's modifier is applied first, ahead of each branch's
 * own modifiers.
 */
package app.compose

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.history.SeriesStatus
import app.ui.compose.StyledText
import app.ui.compose.TabIcon
import app.ui.compose.TabIconRes
import app.ui.unit.nonScaledSp
import app.util.EnumUtils

@Composable
internal fun drawStatusBadge(
    statusCode: Int,
    badgeIcon: Int,
    modifier: Modifier = Modifier
) {
    // Any result other than READING_OUT takes the else branch, so badgeIcon is only read there.
    when (EnumUtils.findByCode(statusCode, SeriesStatus.values())) {
        SeriesStatus.READING_OUT -> {
            // One shape is shared by clip, border and background so all three follow the same 8dp
            // corners.
            val shape = RoundedCornerShape(8.dp)
            Box(
                modifier = modifier
                    .clip(shape)
                    .border(1.dp, colorResource(R.color.brown_light), shape)
                    .background(colorResource(R.color.translucent_black), shape)
                    .size(16.dp)
            ) {
                StyledText(
                    text = stringResource(id = R.string.reading_out),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 6.dp),
                    color = colorResource(R.color.brown_light_text),
                    fontSize = 8.nonScaledSp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        else -> {
            Box(
                modifier = modifier
                    .size(16.dp)
            ) {
                // The icon is centred in a box of the same 16dp size as the label badge, so both
                // branches take up equal space.
                TabIcon(
                    magazineCategory = badgeIcon,
                    tabIconRes = TabIconRes.SERIAL,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
