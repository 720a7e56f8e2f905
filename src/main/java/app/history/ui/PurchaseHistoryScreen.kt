/*
 * Renders a scrolling list of purchase records, one row per PointHistory, and asks the caller for
 * more data as the user nears the end. PurchaseHistoryList passes each element to
 * PurchaseHistoryItem inside a LazyColumn and draws LazyListIndicator on the same LazyListState. A
 * boolean derived from that state's layout info drives a LaunchedEffect, which calls the
 * suspending onLoadMore. The caller owns both the list and the state, so new items show only when
 * the caller passes a longer list.
 */
package app.history.ui

import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.LazyListIndicator
import app.util5.convertDateFormat
import app.util5.formatNumber
import app.ui.compose.StyledText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.PointHistory

/**
 * One row: the name and purchase date are stacked on the left, and the price sits in a fixed 108dp
 * slot on the right, with a divider below. The caller's modifier comes first, followed by the
 * primary background.
 */
@Composable
fun PurchaseHistoryItem(pointHistory: PointHistory, modifier: Modifier = Modifier) {
    Column(
        modifier.then(Modifier.background(colorResource(id = R.color.color_background_primary), RectangleShape)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column whatever width is left after the 16dp spacer and the
            // 108dp price, so a long name is cut short and the price stays in place.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Setting both minLines and maxLines to 2 makes every row reserve exactly two name
                // lines, so rows have equal height whether the name is short or long.
                StyledText(
                    text = pointHistory.name,
                    color = colorResource(id = R.color.color_on_background_primary),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                Spacer(modifier = Modifier.padding(top = 6.dp))
                // The localized label is the format pattern, and the date, reformatted to
                // yyyy/MM/dd, is its argument.
                StyledText(
                    text = String.format(
                        stringResource(id = R.string.common_purchase_date_label),
                        convertDateFormat(pointHistory.purchaseTime, indicateDest = "yyyy/MM/dd")
                    ),
                    color = colorResource(id = R.color.color_on_background_secondary),
                    fontSize = 10.sp
                )
            }
            Spacer(modifier = Modifier.padding(start = 16.dp))
            // End alignment inside a fixed width lines the prices up in one column across rows.
            StyledText(
                text = String.format(
                    stringResource(id = R.string.common_price),
                    pointHistory.jpy.formatNumber()
                ),
                modifier = Modifier
                    .width(108.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(id = R.color.color_on_background_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
        }
        Divider(
            color = colorResource(id = R.color.color_divider)
        )
    }
}


@Composable
fun PurchaseHistoryList(
    purchaseHistoryList: TrackedList<PointHistory>,
    onLoadMore: suspend () -> Unit,
    state: LazyListState,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize()) {
        val contentPadding = PaddingValues(bottom = 62.dp)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = contentPadding
        ) {
            items(purchaseHistoryList) { item ->
                PurchaseHistoryItem(pointHistory = item, modifier = Modifier)
            }
        }

        // Scroll position indicators
        LazyListIndicator(state)

        // Load more when near bottom
        val shouldLoadMore by remember {
            // derivedStateOf rereads the layout on every scroll but notifies readers only when the
            // boolean flips. Example: with 20 items, a last visible index of 15 gives 15 >= 15,
            // which is true, while 14 gives false. An empty list has total 0 and never qualifies.
            derivedStateOf {
                val layoutInfo = state.layoutInfo
                val total = layoutInfo.totalItemsCount
                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                total > 0 && lastVisible >= total - 5 // Load more if within 5 items of the end
            }
        }
        // Keyed on the boolean, the effect restarts only when the value changes, so onLoadMore
        // runs once per false-to-true change. If the value returns to false, a call that is still
        // suspended is cancelled.
        LaunchedEffect(shouldLoadMore) {

            if (shouldLoadMore) {
                onLoadMore()
            }
        }
    }
}
