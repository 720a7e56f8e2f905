/*
 * Lays out text in the text_with_icon colour at normal weight, then the adu1 drawable 8 dp to its
 * right, both centred vertically in one row that takes the caller's modifier.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Text with trailing icon
 */
@Composable
fun TextWithIcon(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = text,
            color = colorResource(R.color.text_with_icon),
            fontSize = fontSize,
            fontWeight = FontWeight.Normal
        )
        
        // This gap stays 8 dp whatever fontSize is, so the icon does not move with the text size.
        Spacer(modifier = Modifier.width(8.dp))
        
        // Decorative: with no content description, screen readers announce only the text.
        Image(
            painter = painterResource(R.drawable.adu1),
            contentDescription = null
        )
    }
}
