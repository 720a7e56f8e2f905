/*
 * Draws the home tab bar from the current tab index flow and the view model's tab, loading and
 * refreshing states. A layout callback measures the surrounding Box and writes its height into
 * remembered state, which recomposes invoke so TabBar gets the latest value.
 */
package app.home

import app.data.history.MainTab
import app.repository.SwitchedLambda
import app.ui.compose.TabBar
import app.viewmodel.StateFlowViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda of arity 2 (Composer, changed flags) that draws the tab bar from the view
 * model's state and the current tab flow.
 */
class BottomNavigationBar(
    private val tabFlow: StateFlow<Int>,
    private val viewModel: StateFlowViewModel,
    private val onTabClick: BackKeyHandler
) {
    @Composable
    operator fun invoke() {
        // Only this flow pauses collection while the lifecycle is below STARTED; the three view
        // model states below are collected for as long as this stays in composition.
        val tabFlowValue: Int by tabFlow.collectAsStateWithLifecycle()
        val tabState: MainTab by viewModel.tabState.collectAsState()
        val loadingState: Boolean? by viewModel.loadingState.collectAsState()
        val refreshingState: Boolean? by viewModel.refreshingState.collectAsState()
        // Stays 0 until the first layout pass, so TabBar sees a height of 0 on its first
        // composition.
        val toolbarWidthPx = remember { mutableIntStateOf(value = 0) }

        // Remembered on the state holder, so the callback keeps one instance across
        // recompositions; it stores the height of a Box that fills all available space.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned(
                    remember(toolbarWidthPx) {
                        { coordinates: LayoutCoordinates -> toolbarWidthPx.intValue = coordinates.size.height }
                    }
                )
        ) {
            // Tab selection goes straight to viewModel.onTabSelected, while the other callback
            // wraps onTabClick.
            TabBar(
                tabState,
                loadingState,
                refreshingState,
                tabFlowValue,
                toolbarWidthPx.intValue,
                SwitchedLambda(onTabClick, 16),
                viewModel::onTabSelected,
                null
            )
        }
    }
}
