/*
 * Draws a count-view icon followed by the count formatted for the default locale, in gray text at
 * Normal weight. The caller can set only the modifier and the text size.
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
 * Unlike CountRow, this version takes no fontWeight parameter and always renders the number at
 * FontWeight.Normal.
 */
@Composable
fun SimpleCountRow(number: Int, modifier: Modifier = Modifier, textSize: TextUnit = 12.sp) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ico_countview_text),
            contentDescription = null
        )
        // A 4dp start padding on the Spacer makes the gap between the icon and the number.
        Spacer(modifier = Modifier.padding(start = 4.dp))
        // NumberFormat groups digits for the default locale, so 1000000 shows as "1,000,000" in an
        // English locale.
        StyledText(
            text = NumberFormat.getNumberInstance().format(number),
            color = colorResource(id = R.color.mo_gray_02),
            fontSize = textSize,
            fontWeight = FontWeight.Normal
        )
    }
}
