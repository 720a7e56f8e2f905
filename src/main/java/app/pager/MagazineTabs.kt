/*
 * Builds a column with a Material tab row above a full-size horizontal pager, and both share one
 * PagerStateImpl so the highlighted tab follows the pager's current page. TabsLayout composes
 * TabRow and then TabsPager. TabRow hands its indicator and its tab items to helper lambda
 * objects, while each pager page is drawn by TabsPagerContent for that page index.
 */
package app.pager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.repository.SwitchedLambda
import app.reservation.ComicReservation2
import com.calvotor.mage2.R

object MagazineTabs {
    /** Tab row above a pager showing one page per tab. */
    @Composable
    fun TabsLayout(
        tabs: ComicReservation2,
        pagerState: PagerStateImpl,
        selectedTabKey: String,
        onTabChanged: SwitchedLambda,
        modifier: Modifier = Modifier,
    ) {
        // Column order puts the tab row above the pager; only the pager receives the selected key
        // and change callback.
        Column(modifier = modifier) {
            TabRow(
                pagerState = pagerState,
                tabs = tabs,
            )
            TabsPager(
                tabs = tabs,
                pagerState = pagerState,
                selectedTabKey = selectedTabKey,
                onTabChanged = onTabChanged,
            )
        }
    }

    @Composable
    fun TabsPager(
        tabs: ComicReservation2,
        pagerState: PagerStateImpl,
        selectedTabKey: String,
        onTabChanged: SwitchedLambda,
        modifier: Modifier = Modifier,
    ) {
        // Each page creates a TabsPagerContent with variant 0 and invokes it with the page index.
        HorizontalPager(
            state = pagerState,
            modifier = modifier.fillMaxSize(),
        ) { page ->
            TabsPagerContent(tabs, selectedTabKey, onTabChanged, 0)(page)
        }
    }

    @Composable
    fun TabRow(pagerState: PagerStateImpl, modifier: Modifier = Modifier, tabs: ComicReservation2) {
        // The scope is remembered across recompositions and passed into the tab items so their
        // click handlers have a scope to use.
        val coroutineScope = rememberCoroutineScope()
        // The fixed 44dp height is appended after whatever the caller's modifier already sets.
        val modifier2 = modifier.height(44.dp)
        // selectedTabIndex reads pagerState.currentPage, so swiping to page 2 recomposes the row
        // with the third tab selected.
        androidx.compose.material.TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier2,
            backgroundColor = colorResource(id = R.color.transparent),
            indicator = { TabRowLambda(pagerState)(it) },
            tabs = { MagazineTabsLambda(tabs, pagerState, coroutineScope, 0)() },
        )
    }
}
