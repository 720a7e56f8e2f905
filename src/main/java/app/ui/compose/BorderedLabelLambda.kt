/*
 * Draws a full-size outlined label button with a transparent fill, 4dp rounded corners and a
 * border and text in stroke_base_dark. A tap calls onClick.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.clickable.rippleClickable

@Composable
fun StyledBoxWithText(
    text: String,
    fontSize: TextUnit,
    onClick: () -> Unit
) {
    // Clip and border use the same RoundedCornerShape, so the outline follows the clipped corners;
    // both come after the click modifier in the chain.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .rippleClickable {
                onClick()
            }
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp, colorResource(id = R.color.stroke_base_dark), RoundedCornerShape(4.dp))
            .background(color = Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        // One line with an ellipsis cuts long labels at the end, and the padding keeps the text
        // off the border.
        StyledText(
            text = text,
            color = colorResource(id = R.color.stroke_base_dark),
            fontSize = fontSize,
            fontWeight = FontWeight.W500,
            maxLines = 1,
            modifier = Modifier.padding(horizontal = 16.dp),
            overflow = TextOverflow.Ellipsis
        )
    }
}
