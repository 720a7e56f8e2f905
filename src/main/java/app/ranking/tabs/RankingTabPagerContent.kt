/*
 * Renders one pager page: it picks the page's tab, chooses a height rule, starts a collector for
 * the page and draws the title list of the view model whose category matches the tab.
 */
package app.ranking.tabs

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import com.calvotor.mage2.generated.model.RankingTab
import app.titledetail.SwitchLambda
import app.viewmodel.PagedListViewModel

internal class RankingTabPagerContent(
    private val tabs: TrackedList<RankingTab>,
    private val pagerState: PagerState,
    private val filteredTabs: TrackedList<PagedListViewModel>,
    private val tabSelectedState: State<Boolean>,
    private val onTabClick: ((Int) -> Unit)?,
    private val selectedPage: MutableIntState,
    private val content: SwitchLambda
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(receiver: PagerScope, page: Int) {
        // Tabs must hold an entry for each page index.
        val tab = tabs[page]
        // Pages other than the current one are capped in height while the pager rests.
        val useFullWidth = page != pagerState.currentPage && !tabSelectedState.value
        // For example, page 2 while page 0 is current and the flag is false gets at most 100 dp;
        // the current page, or any page while the flag is true, wraps its content.
        val baseModifier = if (useFullWidth) Modifier.heightIn(max = 100.dp) else Modifier.wrapContentHeight()

        // Keyed on the pager state and on a collector built from this page, the tab, the click
        // callback and the shared selected page.
        LaunchedEffect(pagerState, PagerPageCollector(pagerState, page, onTabClick, tab, selectedPage))

        // With no view model whose categoryId equals the tab's rankingId, nothing is drawn, though
        // the effect above has already been launched.
        val vm = filteredTabs.firstOrNull { it.categoryId == tab.rankingId } ?: return
        TopTabComposables.renderTitleList(content, vm, baseModifier)
    }
}
