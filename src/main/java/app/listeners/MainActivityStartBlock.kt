package app.listeners

import app.data.history.MainTab
import app.home.BottomNavCollector
import app.home.TabSelectionCollector
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * MainActivityAction's action 2, MainActivity's start block: follows the bottom navigation's
 * events for as long as the activity lives, tab selections (page events) and taps on a tab
 * (scroll events, which scroll the tab's screen back when it is on top already).
 */
class MainActivityStartBlock(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.tabViewModel
        scope.launch { BottomNavCollector(viewModel) { tab: MainTab -> activity.selectTab(tab) }.collect() }
        scope.launch { TabSelectionCollector(viewModel) { tab: MainTab -> activity.onTabClicked(tab) }.collect() }
    }
}
