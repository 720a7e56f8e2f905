/*
 * Builds the 44 dp bookcase tab row on the header background and fills in its selection effect,
 * indicator, divider and tabs. The selected index and the expanded flag go to both the effect and
 * BookcaseTabContent, while the pager state and page count go only to the indicator.
 */
package app.bookcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.compose.SwipeAnchorState
import app.viewmodel.BookshelfViewModel
import com.calvotor.mage2.R

object BookcaseTabs {
    /**
     * Renders the bookcase tab row with all tab items.
     */
    @Composable
    fun Content(
        pagerState: SwipeAnchorState,
        tabIndex: Int,
        pageCount: Int,
        expanded: Boolean,
        bookcaseViewModel: BookshelfViewModel,
        modifier: Modifier
    ) {
        // The effect below is keyed on tabIndex only, so when expanded changes by itself a new
        // instance is remembered here but the running effect does not restart.
        val selectionEffect = remember(expanded, tabIndex) { TabSelectionEffect(expanded, tabIndex, bookcaseViewModel) }
        LaunchedEffect(tabIndex, selectionEffect)

        TabRow(
            selectedTabIndex = tabIndex,
            modifier = Modifier
                .height(44.dp)
                .background(
                    color = colorResource(R.color.background_header),
                    shape = RectangleShape
                ),
            indicator = { tabPositions ->
                IndicatorContent(tabIndex, pagerState, pageCount, modifier, 0)(tabPositions)
            },
            divider = { TabDividerContent() },
            tabs = { BookcaseTabContent(tabIndex, expanded, pagerState, bookcaseViewModel)() }
        )
    }
}
