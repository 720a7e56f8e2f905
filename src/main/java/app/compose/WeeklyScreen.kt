/*
 * Builds the weekly screen as a column with weekday tabs on top and a list below that holds one
 * page per WeekdayTab. The tabs and the list are driven by one dragState, and the tab highlight is
 * derived from its current anchor. Four ViewModel LiveData streams are observed as State and
 * passed to every page as State objects, not values, so each page reads the latest values itself.
 */
package app.compose

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.LiveData
import com.calvotor.mage2.generated.model.Weekday
import app.data.history.NotificationType
import app.ui.compose.LazyItemsList
import app.ui.compose.currentAnchor
import app.ui.compose.rememberListState
import app.viewmodel.WeekdayTab
import app.viewmodel.WeeklyUpdateViewModel
import kotlinx.collections.immutable.toPersistentList

@Composable
internal fun drawWeeklyScreen(
    serialViewModel: WeeklyUpdateViewModel,
    onClickSort: (NotificationType) -> Unit,
    onClickTitle: (Int) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The ViewModel's selectedIndex sets the page the list state starts on, and items is the page
    // count, one per WeekdayTab value.
    val nextTab = serialViewModel.selectedIndex
    val items = WeekdayTab.values().size
    val dragState = rememberListState(
        items,
        nextTab
    )
    // derivedStateOf, kept across recompositions by remember, makes readers of selectedPosition
    // update only when the anchor value computed from dragState changes.
    val selectedPosition: State<Int> = remember {
        derivedStateOf {
            dragState.currentAnchor()
        }
    }

    // observeAsState with no initial value yields null until each LiveData emits, which is why
    // WeekdayPageContent handles null lists, null weekdays and a null sort order.
    val acquisitionFilter = (serialViewModel.acquisitionFilter as LiveData<NotificationType?>).observeAsState()
    val freeEpisodes = (serialViewModel.freeEpisodes as LiveData<List<Any>?>).observeAsState()
    val weeklyLoading = (serialViewModel.weeklyLoading as LiveData<List<Weekday>?>).observeAsState()
    val latestEpisodes = (serialViewModel.latestEpisodes as LiveData<List<Any>?>).observeAsState()

    Column(
        modifier = modifier
            .background(colorResource(R.color.translucent_black), RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        drawWeekdayTabs(
            dragState,
            selectedPosition.value,
            items,
            serialViewModel.tabTitles
        )
        LazyItemsList(
            state = dragState,
            items = WeekdayTab.values()
                .toList()
                .toPersistentList(),
            contentPadding = null,
            content = { tab, _ ->
                WeekdayPageContent(
                    content = tab,
                    weekdays = weeklyLoading,
                    titles = freeEpisodes,
                    viewModel = serialViewModel,
                    sortOrder = acquisitionFilter,
                    selectedTitles = latestEpisodes,
                    onClickTitle = onClickTitle,
                    onClickSort = onClickSort,
                    onRefresh = onRefresh
                )
            }
        )
    }
}
