/*
 * Draws an eye icon followed by a count formatted for the default locale, side by side,
 * left-aligned and centered vertically inside the caller's modifier.
 */
package app.ui.title

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import java.text.NumberFormat

/**
 * textSize and fontWeight style only the number. The icon keeps its drawable's own size.
 */
@Composable
fun CountRow(number: Int, modifier: Modifier = Modifier, textSize: TextUnit = 12.sp, fontWeight: FontWeight = FontWeight.Normal) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ico_number_eye),
            contentDescription = null
        )
        // A Spacer with 4dp start padding works as a fixed 4dp gap between the icon and the
        // number.
        Spacer(modifier = Modifier.padding(start = 4.dp))
        // getNumberInstance uses the default locale, so 12345 shows as "12,345" in an English
        // locale. Negative values keep their sign.
        StyledText(
            text = NumberFormat.getNumberInstance().format(number),
            color = colorResource(id = R.color.mo_brown_04),
            fontSize = textSize,
            fontWeight = fontWeight
        )
    }
}
