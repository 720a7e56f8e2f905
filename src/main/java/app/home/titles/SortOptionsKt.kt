/*
 * Draws a sort selector as a 44 dp row of three clickable labels for favorite, release date and
 * alphabetical order. Short vertical dividers separate the labels, and a full-width divider runs
 * underneath the row. The label whose SortType equals the sortType parameter uses white_color and
 * the others use white_30_color. The highlight therefore follows whatever value the caller passes,
 * since no selection state is kept here.
 */
package app.home.titles

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleClickable
import app.common.SortType

/**
 * Each label calls onClickSort with its own fixed SortType. Tapping the already selected label
 * still triggers the call, and the highlight only moves once the caller passes a new sortType.
 */
@Composable
fun SortOptions(
    sortType: SortType,
    onClickSort: (SortType) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // The row starts 16 dp in from the start edge and centres its children vertically within
        // the fixed 44 dp height.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(44.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The remember keyed on onClickSort keeps this click lambda stable across
            // recompositions until a different callback arrives; the other two labels repeat the
            // same pattern.
            Text(
                text = stringResource(id = R.string.sort_option_favorite),
                modifier = Modifier.rippleClickable(
                    onClick = remember(onClickSort) {
                        { onClickSort(SortType.FAVORITE) }
                    }
                ),
                color = if (sortType == SortType.FAVORITE)
                    colorResource(id = R.color.white_color) else
                    colorResource(id = R.color.white_30_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )

            // This divider acts as a vertical separator, 2 dp wide and 16 dp tall with 8 dp
            // padding on each side. Each separator therefore takes 8 + 2 + 8 = 18 dp of row width.
            Divider(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(16.dp)
                    .width(2.dp)
            )

            Text(
                text = stringResource(id = R.string.sort_option_release_date),
                modifier = Modifier.rippleClickable(
                    onClick = remember(onClickSort) {
                        { onClickSort(SortType.RELEASE_DATE) }
                    }
                ),
                color = if (sortType == SortType.RELEASE_DATE)
                    colorResource(id = R.color.white_color)
                else colorResource(id = R.color.white_30_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )

            Divider(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(16.dp)
                    .width(2.dp))

            Text(
                text = stringResource(id = R.string.sort_option_abc_order),
                modifier = Modifier.rippleClickable(
                    onClick = remember(onClickSort) {
                        { onClickSort(SortType.ABC_ORDER) }
                    }
                ),
                color = if (sortType == SortType.ABC_ORDER)
                    colorResource(id = R.color.white_color)
                else colorResource(id = R.color.white_30_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }

        // As a child of the Column rather than the Row, this divider sits below the labels and
        // spans the full width at 2 dp high.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp))
    }
}
