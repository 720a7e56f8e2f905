/*
 * Shows the viewed-title history from the view model's LiveData inside a pull-to-refresh box.
 * Before the first value arrives it draws nothing, for an empty list it shows a message, and
 * otherwise it shows a list of titles. A pull sets a local refreshing flag, scrolls the shared
 * list state back to the top, awaits the caller's suspend onRefresh, and then clears the flag.
 * Item and menu clicks pass straight through to the list.
 */
package app.titlehistory

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.LiveData
import app.data.history.ViewedTitleEntity
import app.ui.compose.StyledText
import app.viewmodel.HistoryViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TitleViewedHistoryScreen(
    titleViewedHistoryViewModel: HistoryViewModel,
    onClickTitleViewedItem: (ViewedTitleEntity) -> Unit,
    onClickTitleViewedMenu: (ViewedTitleEntity) -> Unit,
    onRefresh: suspend () -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState yields null until the LiveData holds a value, so only the empty Box is drawn
    // before the first list arrives; the cast is unchecked, which the Suppress annotation covers.
    val titleViewed by (titleViewedHistoryViewModel.itemsLiveData as LiveData<List<ViewedTitleEntity>?>).observeAsState()

    // This one flag drives both the pull state and the indicator, so both show the same refresh
    // status.
    var refreshing by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The pull callback is not a suspend function, so the work runs in a coroutine scope tied to
    // this composition, which is cancelled when the screen leaves composition.
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh = {
        refreshing = true
        scope.launch {
            try {
                // If the first item is not visible, scroll to the top
                if (listState.firstVisibleItemIndex > 0) {
                    // scrollToItem jumps without animation, for example from index 12 straight to
                    // 0, so fresh items appear at the top.
                    listState.scrollToItem(0)
                }
                onRefresh()
            } finally {
                // Because this runs in finally, the indicator stops even when onRefresh throws or
                // the coroutine is cancelled.
                refreshing = false
            }
        }
    })

    // The modifier parameter is applied only to the list, not to this Box or to the empty-state
    // text.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        titleViewed?.let { titles ->
            if (titles.isEmpty()) {
                // verticalScroll makes the message scrollable, which lets pullRefresh, driven by
                // nested scrolling, catch a pull on the empty screen.
                StyledText(
                    text = stringResource(R.string.viewed_history_empty),
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.md_grey_700),
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                )
            } else {
                ViewedTitlesList(
                    titles = titles.toImmutableList(),
                    onClickTitleViewedItem = onClickTitleViewedItem,
                    onClickTitleViewedMenu = onClickTitleViewedMenu,
                    listState = listState,
                    modifier = modifier
                )
            }

            // It is drawn after the content, so it sits on top; it is inside the let, so it is
            // absent before the first emission.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
