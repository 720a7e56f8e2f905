/*
 * Draws one volume row with a divider under it. The whole row takes the tap, but only while the
 * volume is selectable. The checkbox has no handler of its own, so its state follows selected and
 * changes only when the caller's onClick updates it. The second line shows the price for a volume
 * still to buy, or otherwise a free or bought label.
 */
package app.comic.bulkpurchase

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail

/**
 * One volume of the bulk purchase list (TitleListScope's item): cover, name, price or state, and
 * its check box. Only a volume still to buy ([selectable]) can be checked.
 */
@Composable
fun BulkPurchaseComicRow(comic: ComicDetail, selected: Boolean, selectable: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(enabled = selectable, onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cover keeps a fixed 48 by 68 dp box with a background color, so the row's layout
        // holds while the image loads or if it fails.
        AsyncImage(comic.coverImageUrl, null, Modifier.size(48.dp, 68.dp).background(colorResource(R.color.stroke_elevation)))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column whatever width the cover and checkbox leave.
        Column(Modifier.weight(1f)) {
            StyledText(comic.comicName, color = colorResource(R.color.text_body), fontSize = 14.sp, maxLines = 1)
            Spacer(Modifier.height(4.dp))
            // The price uses discountPoint when it is set and point otherwise; for example,
            // discountPoint null and point 300 shows 300. An unselectable volume shows the free
            // label when badge is 2, and the bought label otherwise.
            StyledText(
                if (selectable) stringResource(R.string.bulk_purchase_volume_price, comic.discountPoint ?: comic.point)
                else stringResource(if (comic.badge == 2) R.string.bulk_purchase_volume_free else R.string.bulk_purchase_volume_bought),
                color = colorResource(R.color.text_body), fontSize = 12.sp,
            )
        }
        Checkbox(checked = selected, onCheckedChange = null, enabled = selectable)
    }
    Divider()
}
