/*
 * Renders a scrollable subscription history and reports when its end comes into view.
 * SubscriptionHistoryList places one SubscriptionHistoryItem per entry in a LazyColumn and
 * overlays LazyListIndicator on the same LazyListState. From that state it derives whether the
 * last item is visible. Each change of that flag is passed to onLoadMore, so the caller decides
 * whether to fetch more entries. Each item shows a name, start and finish dates and a yen amount
 * above a divider.
 */
package app.history.ui

import com.calvotor.mage2.R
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
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.LazyListIndicator
import app.util5.convertDateFormat
import app.util5.formatNumber
import androidx.compose.material.Text
import com.calvotor.mage2.generated.model.SubscriptionHistory

object SubscriptionHistoryScreens {
    @Composable
    fun SubscriptionHistoryItem(
        subscriptionHistory: SubscriptionHistory,
        modifier: Modifier = Modifier
    ) {
        Column(modifier = Modifier.background(colorResource(R.color.sf_white), RectangleShape)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this text column all the width left after the spacer and the
                // fixed 108dp price. A long name is therefore cut with an ellipsis instead of
                // pushing the price aside.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = subscriptionHistory.name,
                        color = colorResource(R.color.header_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.padding(top = 6.dp))
                    // The start date uses a different format resource than the finish date. It
                    // also puts a separator string between label and date, which the finish line
                    // does not.
                    Text(
                        text = stringResource(R.string.history_start_date) + "　" + convertDateFormat(
                            subscriptionHistory.startTime,
                            indicateDest = stringResource(R.string.date_format_histroy_1)
                        ),
                        color = colorResource(R.color.sf_gray5),
                        fontSize = 10.sp
                    )
                    Spacer(modifier = Modifier.padding(top = 4.dp))
                    Text(
                        text = stringResource(R.string.history_finish_date) + convertDateFormat(
                            subscriptionHistory.finishTime,
                            indicateDest = stringResource(R.string.date_format_histroy)
                        ),
                        color = colorResource(R.color.sf_gray5),
                        fontSize = 10.sp
                    )
                }
                Spacer(modifier = Modifier.padding(start = 16.dp))
                // formatNumber formats the amount first, and the result is then inserted into the
                // coin_yen format string. The fixed width keeps prices right-aligned in one column
                // across rows.
                Text(
                    text = String.format(stringResource(R.string.coin_yen), subscriptionHistory.jpy.formatNumber()),
                    modifier = Modifier
                        .width(108.dp)
                        .align(Alignment.CenterVertically),
                    color = colorResource(R.color.header_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
            }
            Divider(color = colorResource(R.color.sf_gray11))
        }
    }

    @Composable
    fun SubscriptionHistoryList(
        subscriptionHistoryList: TrackedList<SubscriptionHistory>,
        onLoadMore: (Boolean) -> Unit,
        state: LazyListState,
        modifier: Modifier = Modifier
    ) {
        Box(modifier = modifier.fillMaxSize()) {
            // The 62dp bottom padding leaves extra space after the last row, so that row can
            // scroll above the list's bottom edge.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(bottom = 62.dp)
            ) {
                items(subscriptionHistoryList) { subscriptionHistory ->
                    SubscriptionHistoryItem(subscriptionHistory)
                }
            }
            // Drawn after the LazyColumn inside the Box, so it sits on top of the list and follows
            // the same scroll state.
            LazyListIndicator(state)
        }

        // derivedStateOf reads layoutInfo on every scroll but notifies readers only when the
        // boolean flips. Example: with 20 items and last visible index 19, 19 equals 20 − 1, so
        // the flag is true. An empty list has no visible items, so it is false.
        val endOfListReached by remember {
            derivedStateOf {
                // True once the last item of the list is visible
                val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem != null && lastVisibleItem.index == state.layoutInfo.totalItemsCount - 1
            }
        }

        // Keyed on the flag, the effect runs on first composition and again on every change.
        // onLoadMore therefore receives false as well as true, and is not called again while the
        // value stays the same.
        LaunchedEffect(endOfListReached) {
            onLoadMore(endOfListReached)
        }
    }
}
