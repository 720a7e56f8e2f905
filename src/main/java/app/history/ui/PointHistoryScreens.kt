/*
 * Renders a scrollable point history in which each PointFlow becomes a row: its outline, contents
 * name and date sit on the left, a colour-coded amount sits on the right, and a divider follows.
 * PointHistoryList feeds an immutable list of PointFlow into a LazyColumn of PointFlowItem rows.
 * One LazyListState is shared between that list and a LazyListIndicator overlay. The same state
 * drives an end-of-list check, and the result goes to the caller's onLoadMore whenever it changes,
 * so paging itself is handled by the caller.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.CharacterWrappedText
import app.ui.compose.LazyListIndicator
import app.util5.convertDateFormat
import app.ui.compose.StyledText
import kotlinx.collections.immutable.ImmutableList as TrackedList
import com.calvotor.mage2.generated.model.PointFlow

object PointHistoryScreens {
    @Composable
    fun PointFlowItem(pointFlow: PointFlow, modifier: Modifier = Modifier) {
        // The amount text is compared with the localized void string first, so a voided entry is
        // gray whatever its operation. Otherwise operation 1 gives red, and every other operation
        // value, including 0, gives green.
        val amountColor = if (pointFlow.amount == stringResource(R.string.point_history_void)) {
            R.color.Gray
        } else if (pointFlow.operation == 1) {
            R.color.Red
        } else {
            R.color.Green
        }

        Column(
            modifier = modifier
                .background(colorResource(R.color.White)),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this text column whatever width is left after the fixed 108dp
                // amount and the 16dp spacer, so a long name narrows this column instead of
                // pushing the amount off screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    StyledText(
                        text = pointFlow.outline,
                        color = colorResource(R.color.Gray),
                        fontSize = 10.sp
                    )
                    Spacer(modifier = Modifier.padding(top = 4.dp))
                    CharacterWrappedText(
                        text = pointFlow.contentsName,
                        color = colorResource(R.color.BlackToWhite),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.padding(top = 6.dp))
                    // Dates are reformatted to yyyy/MM/dd; when convertDateFormat returns null,
                    // the date line is drawn empty rather than showing the raw value.
                    StyledText(
                        text = convertDateFormat(
                            pointFlow.date,
                            indicateDest = "yyyy/MM/dd"
                        ) ?: "",
                        color = colorResource(R.color.Gray),
                        fontSize = 10.sp
                    )
                }
                
                Spacer(modifier = Modifier.padding(start = 16.dp))
                
                StyledText(
                    text = pointFlow.amount,
                    color = colorResource(amountColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    modifier = Modifier.width(108.dp)
                )
            }

            Divider(
                color = colorResource(R.color.CursorColor)
            )
        }
    }

    @Composable
    fun PointHistoryList(
        pointHistoryList: TrackedList<PointFlow>,
        onLoadMore: (Boolean) -> Unit,
        listState: LazyListState,
        modifier: Modifier = Modifier
    ) {
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            // The 62dp bottom content padding leaves empty space below the last row; padding is
            // not an item, so it does not change the totalItemsCount used by the end check below.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 62.dp)
            ) {
                items(pointHistoryList) { pointFlow ->
                    PointFlowItem(pointFlow = pointFlow)
                }
            }

            LazyListIndicator(
                listState = listState
            )
        }

        // Load more handling
        val isScrolledToEnd by remember {
            // derivedStateOf rereads layoutInfo on each layout but only notifies readers when the
            // Boolean flips, so ordinary scrolling does not recompose this function. For example,
            // with 20 items the last index is 19, so the result turns true once item 19 is among
            // the visible items. An empty list has no visible items, so lastOrNull gives null and
            // the result stays false.
            derivedStateOf {
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem != null && lastVisibleItem.index == listState.layoutInfo.totalItemsCount - 1
            }
        }

        // Because the effect is keyed on the Boolean, it runs once on first composition and again
        // on every change, so onLoadMore is called with false as well as true.
        LaunchedEffect(isScrolledToEnd) {
            onLoadMore(isScrolledToEnd)
        }
    }
}
