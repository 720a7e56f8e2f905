/*
 * Draws a right-aligned row of two bold sort labels split by a thin vertical divider. The colour
 * of each label depends on whether currentSortOrder matches that label's order. Each label's click
 * runs a SortOptionCallback built from its own number and the shared onActionClicked.
 */
package app.comic.bulkpurchase

import com.calvotor.mage2.R
import app.comic.SortOrder
import app.home.titles.SortOptionCallback
import app.ui.compose.StyledText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each callback is remembered with onActionClicked as its key, so it is rebuilt only when a
 * different onActionClicked instance arrives.
 */
@Composable
fun SortHeader(
    currentSortOrder: SortOrder,
    onActionClicked: (Any?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, and full width and padding are chained after it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
        // Ascending order option
        StyledText(
            text = stringResource(R.string.label_sort_latest),
            modifier = Modifier
                .clickable(onClick = remember(onActionClicked) { SortOptionCallback(13, onActionClicked) }),
            color = if (currentSortOrder == SortOrder.ASC) {
                // This label is highlighted only for ASC. Any other order gets the unselected
                // colour.
                colorResource(id = R.color.selected_sort)
            } else {
                colorResource(id = R.color.unselected_sort)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )

        // Vertical divider
        Divider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(14.dp)
                .width(1.dp),
            color = colorResource(id = R.color.color_999999)
        )

        // Descending order option
        StyledText(
            text = stringResource(R.string.label_sort_oldest),
            modifier = Modifier
                .clickable(onClick = remember(onActionClicked) { SortOptionCallback(14, onActionClicked) }),
            color = if (currentSortOrder == SortOrder.DESC) {
                // This label is highlighted only for DESC. So for ASC or DESC exactly one of the
                // two labels shows the selected colour.
                colorResource(id = R.color.selected_sort)
            } else {
                colorResource(id = R.color.unselected_sort)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
