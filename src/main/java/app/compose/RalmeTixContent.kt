/*
 * Renders the favorite score and the status badge for one RalmeTix, choosing between a stacked
 * column and a single row from the current screen width and the two flags passed in.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.title.CountRow
import com.calvotor.mage2.generated.model.RalmeTix

@Composable
fun renderRalmeTix(ralmeTix: RalmeTix, forceRow: Boolean, showDivider: Boolean, modifier: Modifier = Modifier) {
    // The column is used only when the width is at most 342 dp, forceRow is false and showDivider
    // is true, so a 320 dp screen with showDivider false still gets the row.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // On narrow screens the score and the badge are stacked instead of placed side by side
    if (screenWidthDp <= 342 && !forceRow && showDivider) {
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CountRow(ralmeTix.favoriteScore, Modifier, 10.sp, FontWeight.Normal)
            Spacer(Modifier.height(6.dp))
            drawStatusBadge(ralmeTix.publishCategory, ralmeTix.magazineCategory)
        }
    } else {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CountRow(ralmeTix.favoriteScore, Modifier.padding(vertical = 8.dp), 10.sp, FontWeight.Normal)
            // The weighted spacer takes all leftover width, which pushes the badge to the far end
            // of the row.
            Spacer(Modifier.weight(1.0f, true))
            drawStatusBadge(ralmeTix.publishCategory, ralmeTix.magazineCategory)
        }
    }
}
