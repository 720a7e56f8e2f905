/*
 * Draws the title and author header as a full-width dark column with 16dp padding. Each of its two
 * lines is cut to one line with an ellipsis.
 */
package app.teltera.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText

@Composable
fun Content(
    titleName: String, authorText: String, modifier: Modifier = Modifier
) {
    // The modifier argument is extended here, so a caller's modifier is applied before the
    // background, width and padding.
    Column(modifier = modifier
        .background(colorResource(R.color.black_background2), RectangleShape)
        .fillMaxWidth(fraction = 1f)
        .padding(16.dp)
    ) {
        // The title is set larger and brighter than the author line below it.
        StyledText(
            text = titleName,
            color = colorResource(R.color.white_main),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A spacer with 2dp of top padding leaves a small gap between the two lines.
        Spacer(
            modifier = Modifier.padding(top = 2.dp)
        )

        StyledText(
            text = authorText,
            color = colorResource(R.color.gray_sub1),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
