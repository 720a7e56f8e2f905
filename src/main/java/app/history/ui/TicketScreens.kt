/*
 * Renders a scrollable list of ticket history entries and tells the caller whether the end of that
 * list is showing. TicketHistoryContent feeds each TicketFlow from an immutable list into
 * TicketFlowCard inside a LazyColumn, driven by a LazyListState the caller owns, with
 * LazyListIndicator layered in the same Box. A derived Boolean watches the list layout, and each
 * time it changes it is passed to onLoadMore so the caller can decide whether to fetch more rows.
 * Each card shows the outline and date on the left, and the amount on the right, colored by the
 * operation code.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.LazyListIndicator
import app.util5.convertDateFormat
import com.calvotor.mage2.generated.model.TicketFlow

@Composable
fun TicketFlowCard(
    ticketFlow: TicketFlow,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左側：outline, date
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // With both minLines and maxLines at 2, every card keeps the same height: a
                // one-line outline still reserves two lines, and a longer one is cut with an
                // ellipsis.
                Text(
                    text = ticketFlow.outline,
                    color = colorResource(id = R.color.live_font_black),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    minLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.padding(top = 6.dp))
                // The date is reformatted to yyyy/MM/dd, and if convertDateFormat yields null an
                // empty string is shown so the row still lays out.
                Text(
                    text = convertDateFormat(ticketFlow.date, indicateDest = "yyyy/MM/dd") ?: "",
                    color = colorResource(id = R.color.font_center_line),
                    fontSize = 10.sp
                )
            }
            // The left column has weight 1, so it takes whatever width is left after this 16dp gap
            // and the fixed 108dp amount text.
            Spacer(modifier = Modifier.padding(start = 16.dp))
            // 右側：コイン/金額
            Text(
                text = ticketFlow.amount,
                color = if (ticketFlow.operation == 1) {
                    // Only operation 1 gets the plus color; every other value, including
                    // unexpected codes, falls through to the minus color.
                    colorResource(id = R.color.receipt_text_plus)
                } else {
                    colorResource(id = R.color.receipt_text_minus)
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .width(108.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        // 下部線
        Divider(
            color = colorResource(id = R.color.live_basic_white)
        )
    }
}

@Composable
fun TicketHistoryContent(
    ticketHistoryList: TrackedList<TicketFlow>,
    onLoadMore: (Boolean) -> Unit,
    state: LazyListState,
    modifier: Modifier = Modifier
) {
    // The derived state below is remembered without a key, so it keeps reading the LazyListState
    // that was passed on first composition.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The 62dp bottom padding lets the last card scroll that far above the bottom edge.
        LazyColumn(
            state = state,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 62.dp)
        ) {
            items(ticketHistoryList) { ticketFlow ->
                TicketFlowCard(ticketFlow = ticketFlow)
            }
        }
        // Placed after the list in the Box, the indicator is drawn on top of it.
        LazyListIndicator(listState = state)
    }
    // Whether the list has been scrolled to its last item
    val isLastItemVisible by remember {
        // This recomputes on layout changes, but readers are only notified when the Boolean result
        // actually changes.
        derivedStateOf {
            val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
            // Example: with 20 items and index 19 as the last visible, the result is true; an
            // empty list has no visible item, so the result stays false.
            lastVisibleItem != null && lastVisibleItem.index == state.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the Boolean, this fires once with the initial value and again on every flip, so
    // onLoadMore receives false as well as true.
    LaunchedEffect(isLastItemVisible) {
        onLoadMore(isLastItemVisible)
    }
}
