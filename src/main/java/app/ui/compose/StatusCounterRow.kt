/*
 * Draws a tappable row with an icon, a formatted value, a point-price icon and, after a gap, an
 * optional badge number. The enabled flag only chooses between the ripple and no-ripple
 * interval-clickable modifiers. onClick is wired in both cases. A null badge still leaves the
 * trailing text slot in place, showing empty text.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable
import app.clickable.rippleWithIntervalClickable
import app.util.AppUtils
import com.calvotor.mage2.R

@Composable
internal fun StatusCounterRow(
    enabled: Boolean,
    onClick: () -> Unit,
    badge: Int?,
    fontSize: TextUnit,
    iconRes: Int,
    value: Int,
) {
    // The background is applied before the clickable modifier is added, so the click area covers
    // the same bounds as the background.
    var modifier = Modifier
        .background(
            color = colorResource(
                id = R.color.row_background
            ), shape = RectangleShape
        )
    // Both branches stay clickable; only the ripple feedback differs.
    if (enabled) {
        modifier = modifier.rippleWithIntervalClickable(onClick = onClick)
    } else {
        modifier = modifier.noRippleWithIntervalClickable(onClick = onClick)
    }
    // number is set from inside the Row content below, just before the trailing AppText reads it.
    // It stays null when badge is null.
    var number: String? = null

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.k,
        horizontalArrangement = Arrangement.e,
    ) {
        // The icon, value and price icon are grouped in their own Row. The outer arrangement then
        // spaces this group as one unit against the badge text.
        Row(
            verticalAlignment = Alignment.k,
            horizontalArrangement = Arrangement.a,
            modifier = Modifier,
        ) {
            Image(
                painter = painterResource(id = iconRes), contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The value is always formatted and shown, including 0, unlike the badge, which may be
            // absent.
            AppText(
                text = AppUtils.formatNumber(value),
                style = TextStyle(
                    color = colorResource(id = R.color.price_strikethrough_text),
                    textDecoration = TextDecoration.d,
                ),
                fontSize = fontSize,
                fontWeight = FontWeight.o,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_point_price),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.k)
            )
        }
        Spacer(modifier = Modifier.width(4.dp))

        // Here badge is non-null, so formatNumber receives an Int. For example, a badge of 5 sets
        // number to the formatted "5".
        badge?.let {
            number = AppUtils.formatNumber(badge)
        }
        // orEmpty turns a null number into "". The text is capped at one line, matching the
        // single-line row.
        AppText(
            text = number.orEmpty(), color = colorResource(id = R.color.row_text), fontSize = fontSize, textAlign = TextAlign.Left, fontWeight = FontWeight.o, maxLines = 1,
        )
    }
}
