/*
 * Draws the header bar above the back-number grid. A tappable row shows a sort icon and a label
 * for the current SortOrder, with a divider below. Tapping only reports the click through
 * onClickSort. The caller must change the order and pass the new value back in for the label to
 * change.
 */
package app.backnumber

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleClickable
import app.data.history.SortOrder

/**
 * ソートボタンヘッダー。
 */
@Composable
fun SortHeader(sortType: SortOrder, onClickSort: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth lets the white background and the divider span the whole screen even though the
    // row inside wraps its content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The start padding comes before rippleClickable, so the 16dp inset is not tappable. The
        // tap area is the 46dp-high strip around the icon, spacer and label.
        Row(
            modifier = Modifier
                .height(46.dp)
                .padding(start = 16.dp)
                .rippleClickable { onClickSort() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_width_sort),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = when (sortType) {
                    SortOrder.OLDEST -> R.string.order_by_publish_asc
                    SortOrder.NEWEST -> R.string.order_by_publish_desc
                }),
                color = colorResource(id = R.color.color_0840ff),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The divider marks the bottom edge of the header against the grey grid background.
        Divider()
    }
}
