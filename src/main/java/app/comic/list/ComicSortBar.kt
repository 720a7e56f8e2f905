/*
 * Draws a stateless 46dp header row with the comic count on the left, an optional bulk-purchase
 * button, and ascending/descending options pushed to the right end. The caller supplies the
 * current order and receives clicks. The highlight changes only when the caller passes a new
 * sortOrder.
 */
package app.comic.list

import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.SortOrder
import com.calvotor.mage2.R

@Composable
fun SortHeader(
    count: Int,
    sortOrder: SortOrder,
    isEvdaNorHidden: Boolean,
    onClickSort: (SortOrder) -> Unit,
    onClickEvdaNor: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.base_white), RectangleShape)
            .height(46.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // String.format uses the default locale and expects the format resource to take one
        // integer argument for count.
        StyledText(
            text = String.format(stringResource(R.string.comic_sort_count_format), count),
            color = colorResource(R.color.primary_text),
            fontSize = 12.sp
        )
        Spacer(Modifier.width(16.dp))
        // When hidden, the button takes no width, but the 16dp spacer before it stays.
        if (!isEvdaNorHidden) {
            // Arguments are positional: label, click handler, fixed 88x20dp size, and a boolean
            // flag.
            RoundedTextButton(
                stringResource(R.string.comic_sort_bulk_purchase),
                { onClickEvdaNor() },
                Modifier.size(88.dp, 20.dp),
                true,
                fontSize = 11.sp
            )
        }
        // The weighted spacer absorbs all remaining width, pushing the sort options to the row's
        // end.
        Spacer(Modifier.weight(1f))
        // The option matching the current order is highlighted.
        StyledText(
            text = stringResource(R.string.comic_sort_asc),
            modifier = Modifier.clickable { onClickSort(SortOrder.ASC) },
            color = if (sortOrder == SortOrder.ASC) colorResource(R.color.sort_option_selected) else colorResource(R.color.sort_option_unselected),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // A 2dp-wide, 14dp-tall Divider serves as a vertical separator between the two options.
        Divider(modifier = Modifier.padding(start = 8.dp).height(14.dp).width(2.dp))
        // Padding comes before clickable, so the 8dp gap is outside the tap area. Tapping the
        // already-selected option still calls onClickSort. An order that is neither ASC nor DESC
        // highlights neither option.
        StyledText(
            text = stringResource(R.string.comic_sort_desc),
            modifier = Modifier.padding(start = 8.dp).clickable { onClickSort(SortOrder.DESC) },
            color = if (sortOrder == SortOrder.DESC) colorResource(R.color.sort_option_selected) else colorResource(R.color.sort_option_unselected),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
