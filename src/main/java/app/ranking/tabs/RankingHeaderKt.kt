/*
 * Draws a header row with a leading icon, a bold one-line title, and a smaller label followed by
 * an arrow. The label and the arrow each attach the same listener, so tapping either one triggers
 * the same action. The icon and title have no click handling. The modifier parameter is not
 * applied; the row builds its own fixed modifier.
 */
package app.ranking.tabs

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import ui.extensions.clickable as appClickable

@Composable
fun RankingHeader(listener: () -> Unit, modifier: Modifier) {
    // The row is 40dp tall with 16dp side padding, and its children sit start to end, centred
    // vertically.
    Row(
        modifier = Modifier.height(40.dp).fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_card_ranking),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )
        // weight(1F, true) gives the title all width left after the icon, label and arrow, which
        // pushes those two to the end. A long title stays on one line with an ellipsis.
        StyledText(
            text = stringResource(R.string.top_placement_1show),
            modifier = Modifier.weight(1F, true)
                .padding(horizontal = 6.dp),
            color = colorResource(R.color.aF2F3F4.toInt()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // With no weight, the label keeps its natural width.
        StyledText(
            text = stringResource(R.string.top_placement_entire),
            modifier = Modifier.appClickable(listener),
            color = colorResource(R.color.a0fffff.toInt()),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // The clickable comes before the padding, so the 8dp gap left of the 6x10dp arrow also
        // responds to taps.
        Image(
            painter = painterResource(R.drawable.ic_arrow_next),
            contentDescription = null,
            modifier = Modifier.appClickable(listener)
                .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .width(6.dp)
                .height(10.dp)
        )
    }
}
