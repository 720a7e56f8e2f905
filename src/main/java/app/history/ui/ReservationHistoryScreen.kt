/*
 * Shows a scrolling list of reservation records, one clickable row per ReservationFlow, and asks
 * the caller for more as the user nears the end. ReservationHistoryList hands each element and the
 * click callback to ReservationItem, which reports a tap by passing its whole ReservationFlow
 * back. LazyListIndicator shares the list's LazyListState. A boolean derived from that state's
 * layout info triggers the suspending onLoadMore through a LaunchedEffect, and the caller must
 * pass the longer list for new rows to appear.
 */
package app.history.ui

import app.clickable.noRippleWithIntervalClickable
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.CharacterWrappedText
import app.ui.compose.LazyListIndicator
import app.util5.convertDateFormat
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ReservationFlow

/**
 * The outline, contents name and date are stacked on the left, and the amount sits in a 108dp slot
 * on the right. The click modifier is on the outer column, so a tap anywhere in the row, padding
 * included, calls onReservationItemClicked with this row's data.
 */
@Composable
fun ReservationItem(
    reservationFlow: ReservationFlow,
    onReservationItemClicked: (ReservationFlow) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .then(
                Modifier
                    .background(colorResource(id = R.color.color_background_primary), RectangleShape)
                    .noRippleWithIntervalClickable(
                        onClick = { onReservationItemClicked(reservationFlow) }
                    )
            ),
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
            // weight(1f) gives this column the width left after the 16dp spacer and the 108dp
            // amount, so the amount keeps its place however long the text is.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                StyledText(
                    text = reservationFlow.outline,
                    color = colorResource(id = R.color.color_on_background_secondary),
                    fontSize = 10.sp
                )
                Spacer(modifier = Modifier.padding(top = 4.dp))
                CharacterWrappedText(
                    text = reservationFlow.contentsName,
                    color = colorResource(id = R.color.color_on_background_primary),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.padding(top = 6.dp))
                // A null result from convertDateFormat is shown as empty text.
                StyledText(
                    text = convertDateFormat(reservationFlow.date, indicateDest = "yyyy/MM/dd") ?: "",
                    color = colorResource(id = R.color.color_on_background_secondary),
                    fontSize = 10.sp
                )
            }
            Spacer(modifier = Modifier.padding(start = 16.dp))
            // The amount string is shown exactly as received, with no number formatting, unlike
            // the purchase list's price.
            StyledText(
                text = reservationFlow.amount,
                modifier = Modifier.width(108.dp),
                color = if (reservationFlow.amount == stringResource(id = R.string.reservation_eoverline_flag)) {
                    colorResource(id = R.color.color_on_background_secondary)
                } else if (reservationFlow.operation == 1) {
                    colorResource(id = R.color.color_small_value_bundled_price)
                } else {
                    colorResource(id = R.color.color_on_background_bundled_price_value)
                },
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
fun ReservationHistoryList(
    reservationHistoryList: TrackedList<ReservationFlow>,
    onReservationItemClicked: (ReservationFlow) -> Unit,
    onLoadMore: suspend () -> Unit,
    state: LazyListState,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(bottom = 62.dp)
        ) {
            // No modifier is passed, so each row uses ReservationItem's default Modifier and
            // shares the one click callback.
            items(reservationHistoryList) { item ->
                ReservationItem(
                    reservationFlow = item,
                    onReservationItemClicked = onReservationItemClicked
                )
            }
        }

        // Scroll position indicators
        LazyListIndicator(state)

        val shouldLoadMore by remember {
            // This follows the same threshold as the purchase list. With 12 items, the last
            // visible index must reach 7. An empty list never qualifies, and -1 covers the case
            // where no item is visible. The boolean notifies readers only when it flips.
            derivedStateOf {
                val total = state.layoutInfo.totalItemsCount
                val lastVisible = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                total > 0 && lastVisible >= total - 5 // Load more if within 5 items of the end
            }
        }
        // The effect relaunches only when the boolean changes, so onLoadMore runs once per
        // false-to-true change. While the value stays true, no further call is made, and a change
        // back to false cancels a call that is still suspended.
        LaunchedEffect(shouldLoadMore) {

            if (shouldLoadMore) onLoadMore()
        }
    }
}
