/*
 * Draws one Material tab for each BookshelfTab constant, in declaration order. A tab is selected
 * when its position equals tabIndex, and every tab is disabled while expanded is true. For
 * example, with tabIndex 1 only the second constant is selected. Clicks go to an AnchorUpdate
 * built from the pager state and the tab's position, and each label comes from TabItemContent.
 */
package app.bookcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.ui.compose.SwipeAnchorState
import app.clickable.pointerInputClickable
import app.viewmodel.BookshelfTab
import app.viewmodel.BookshelfViewModel
import com.calvotor.mage2.R

class BookcaseTabContent(
    private val tabIndex: Int,
    private val expanded: Boolean,
    private val pagerState: SwipeAnchorState,
    private val bookcaseViewModel: BookshelfViewModel
) {
    @Composable
    operator fun invoke() {
        for (tab in BookshelfTab.values().withIndex()) {
            val index = tab.index
            val tabValue = tab.value

            val isSelected = tabIndex == index
            val isEnabled = !expanded

            val rectangleShape = RectangleShape

            val bgColor = colorResource(R.color.background_header)

            val modifier = Modifier.fillMaxWidth()

            val modifierWithBackground = modifier.background(bgColor, rectangleShape)

            val finalModifier = modifierWithBackground.pointerInputClickable()

            // Keyed on expanded, pagerState and position, so the click handler keeps the same
            // instance across recompositions until one of these changes.
            val onClickLambda = remember(expanded, pagerState, index) {
                AnchorUpdate(expanded, pagerState, index)
            }

            Tab(
                selected = isSelected,
                onClick = onClickLambda,
                modifier = finalModifier,
                enabled = isEnabled,
                text = { TabItemContent(tabValue, tabIndex, index, expanded, bookcaseViewModel)() }
            )
        }
    }
}
