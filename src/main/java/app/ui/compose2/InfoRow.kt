/*
 * Lays out one 290×62dp row, the same size as the spotlight card, with a 20dp left inset, a 20dp
 * info icon, a 12dp gap and a bold title. The text therefore starts 52dp from the left edge.
 */
package app.ui.compose2

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

@Composable
fun InfoRow() {
    // The row fill is a plain rectangle; any rounding comes from the clip of the enclosing
    // Surface.
    Row(
        modifier = Modifier
            .size(290.dp, 62.dp)
            .background(
                color = colorResource(id = R.color.spotlightBackground),
                shape = RectangleShape,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(modifier = Modifier.width(20.dp))

        // The row aligns children to the top, so the icon and text each set CenterVertically to
        // sit mid-height. The icon has a null contentDescription, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.bfg_shape_spotlight_info),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically),
        )

        Spacer(modifier = Modifier.width(12.dp))

        // The title is sized with nonScaledSp rather than sp and is left-aligned.
        StyledText(
            text = stringResource(id = R.string.spotlightInfoTitle),
            fontSize = 12.nonScaledSp,
            modifier = Modifier.align(Alignment.CenterVertically),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
    }
}
