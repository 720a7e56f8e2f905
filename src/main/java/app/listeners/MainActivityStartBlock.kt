package app.listeners

import app.deeplink.ActionDispatcher
import app.home.LifecycleTabCollector
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivityAction's action 2, MainActivity's start block: follows the bottom navigation's
 * events while the activity is started, tab selections (page events: MainActivity.selectTab) and
 * taps on a tab (scroll events: the tab on top already scrolls its screen back, another is selected).
 */
class MainActivityStartBlock(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LifecycleTabCollector(
            activity,
            activity.tabViewModel,
            ActionDispatcher(1, activity, MainActivity::class.java, "selectTab", "selectTab(Lapp/data/history/MainTab;)V", 0, 1),
            ActionDispatcher(1, activity, MainActivity::class.java, "onTabReselected", "onTabReselected(Lapp/data/history/MainTab;)V", 0, 2)
        ).collect()
    }
}
