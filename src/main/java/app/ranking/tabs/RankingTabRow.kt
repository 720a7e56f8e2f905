/*
 * Builds the ranking tab bar: it chooses the highlighted index, then gives an AnimatedTabSurface
 * the indicator, the divider lambda and a TabsLambda that shares the selection state, pager and
 * scope.
 */
package app.ranking.tabs

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.AnimatedTabSurface
import app.history.ui.TabsLambda
import com.calvotor.mage2.generated.model.RankingTab
import kotlinx.coroutines.CoroutineScope

internal class RankingTabRow(
    private val selectedTabState: MutableState<Int?>,
    private val pagerState: PagerState,
    private val callParent: Long,
    private val tabs: TrackedList<RankingTab>,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A stored selection takes precedence over the pager and null falls back to it, so a
        // stored 3 with the pager on 1 highlights tab 3.
        val currentIndex = selectedTabState.value ?: pagerState.currentPage
        // Height comes from callParent; padding is fixed at 0.
        AnimatedTabSurface(
            currentIndex = currentIndex,
            modifier = Modifier.height(44.dp),
            height = callParent,
            padding = 0L,
            reveal = 16.dp,
            indicator = RankingTabIndicatorRow(pagerState),
            animationSpec = DividerPreviewLambda,
            tab = TabsLambda(tabs, selectedTabState, pagerState, scope)
        )
    }
}
