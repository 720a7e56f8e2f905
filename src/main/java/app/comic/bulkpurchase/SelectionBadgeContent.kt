/*
 * Draws a fixed-size badge with a check icon beside bold green text, and both its background
 * colour and whether it reacts to clicks follow isSelected.
 */
package app.comic.bulkpurchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleWithIntervalClickable
import app.ui.compose.StyledText
import com.calvotor.mage2.R

@Composable
fun SelectionBadgeContent(
    isSelected: Boolean,
    onClick: () -> Unit,
    utilPointingMessage: String
) {
    // The 44 by 100 dp row swaps between the two highlight colours on isSelected. Clicks are
    // enabled only while isSelected is true, with a 500 ms interval given to the clickable.
    // remember keyed on onClick keeps one wrapper lambda across recompositions and makes a new one
    // only when a different onClick instance arrives.
    Row(
        modifier = Modifier
            .background(colorResource(id = if (isSelected) R.color.color_highlight_selected else R.color.color_highlight), RectangleShape)
            .size(
                width = 44.dp,
                height = 100.dp
            )
            .rippleWithIntervalClickable(
                intervalMillis = 500,
                onClick = remember(onClick) { { onClick() } },
                enabled = isSelected
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon is decorative, so a null contentDescription makes accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_check_green),
            contentDescription = null
        )
        // 8 dp gap between the icon and the message text.
        Spacer(modifier = Modifier.width(8.dp))

        StyledText(utilPointingMessage, color = colorResource(id = R.color.comic_status_green_color), fontSize = 14.sp,
            fontWeight = FontWeight.Bold)
    }
}
