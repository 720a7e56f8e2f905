/*
 * Builds one weekday page from untyped lists. Titles are cast to RalmeTix and indexed by titleId,
 * and filteredTitles holds ids in display order. Both feed WeeklyLazyListContent inside a
 * pull-to-refresh box. The refresh state and the indicator are both given false, so the indicator
 * never shows a refresh in progress.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.comic.NoticeInfo
import app.data.history.NotificationType
import com.calvotor.mage2.generated.model.RalmeTix
import com.calvotor.mage2.generated.model.Weekday
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * One weekday's page: its featured title, then the day's titles in [filteredTitles] order, looked up
 * in [titles]. The day's new titles get the new badge and its bonus-point titles the tape; a pull
 * reloads the week.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showWeeklyTitleList(
    titles: ImmutableList<Any>?,
    filteredTitles: ImmutableList<Any>?,
    weekday: Weekday?,
    sortOrder: NotificationType,
    selectedTitles: ImmutableList<Any>?,
    onClickTitle: (Int) -> Unit,
    onClickSort: (NotificationType) -> Unit,
    onRefresh: () -> Unit,
) {
    // Every element must be a RalmeTix or the cast throws. When two titles share a titleId,
    // associateBy keeps the later one.
    val byId = titles.orEmpty().map { it as RalmeTix }.associateBy { it.titleId }
    val featured = weekday?.let { byId[it.featureTitleId] }
    // Ids with no title in byId are dropped. For example, ids [3, 9] with only title 3 loaded show
    // one row.
    val dayTitles = filteredTitles.orEmpty().mapNotNull { byId[(it as Number).toInt()] }
    @Suppress("UNCHECKED_CAST")
    val viewed = (selectedTitles ?: persistentListOf()) as ImmutableList<NoticeInfo>
    val refresh = rememberPullRefreshState(false, onRefresh)
    Box(Modifier.fillMaxSize().pullRefresh(refresh)) {
        LazyColumn(Modifier.fillMaxSize()) {
            // The value built here is invoked with this column's scope, which adds the page's rows
            // to the LazyColumn.
            WeeklyLazyListContent(
                featured, dayTitles, sortOrder, onClickSort, 0, weekday?.newTitleIdList?.toList(), viewed,
                weekday?.bonusPointTitleId?.toList(), onClickTitle
            )(this)
        }
        PullRefreshIndicator(false, refresh, Modifier.align(Alignment.TopCenter))
    }
}
