/*
 * Builds a ranking section made of a tab row, a horizontal pager of title lists and a clickable
 * ranking button below them. renderTopTabBar lays the pieces out in order and passes one
 * PagerState to both the tab row (renderPagerEffects) and the pager (renderTopTabPager). Because
 * they share that state, a tab click scrolls the pager and a swipe moves the tab highlight. Each
 * pager page shows up to ten titles from its own paged-list view model, read through LiveData.
 */
package app.ranking.tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import app.viewmodel.PagedListViewModel as TitleListViewModel
import com.calvotor.mage2.generated.model.Title
import kotlinx.collections.immutable.ImmutableList as b_2

/**
 * viewModel holds the tab labels, and topTabItemViewModelList needs an entry for every pager page,
 * since the pager indexes it by page number.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderTopTabBar(
    pagerState: PagerState,
    viewModel: b_2<String>,
    topTabItemViewModelList: b_2<TitleListViewModel>,
    switchLambda: (Any?) -> Unit,
    onTabClick: (Int) -> Unit,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {

        val uiColor = colorResource(id = R.color.tab_selected_content)

        Divider(
            color = colorResource(id = R.color.top_tab_indicator),
            thickness = 4.dp
        )

        // The lambda reads currentPage when clicked, not when composed, so it reports the page the
        // user last swiped to.
        RankingHeader({ onTabClick(pagerState.currentPage) }, Modifier)

        Divider(
            Modifier
                .height(1.dp)
        )

        renderPagerEffects(pagerState, viewModel)

        renderTopTabPager(pagerState, viewModel, topTabItemViewModelList, switchLambda, onTabSelected)

        // clip comes before background and clickable, so both the fill and the click ripple keep
        // the rounded corners; a click reports the same current page as the header.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .height(40.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(uiColor)
                .clickable { onTabClick(pagerState.currentPage) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width left after the icon, so the text is centred
            // in that remaining space.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.top_tab_ranking),
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(id = R.color.row_text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_top_tab),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp)
            )
        }

        Spacer(Modifier.height(16.dp))
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderTopTabPager(
    pagerState: PagerState,
    viewModel: b_2<String>,
    topTabItemViewModelList: b_2<TitleListViewModel>,
    switchLambda: (Any?) -> Unit,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {

    // Keyed on pagerState so a new state gets a new derived value; readers recompose only when the
    // page index itself changes.
    val settlePageState = remember(pagerState) {
        derivedStateOf {
            pagerState.currentPage
        }
    }

    // Last page reported through onTabSelected; -1 until the first report
    val tabSelected = remember { mutableIntStateOf(-1) }

    // Keeps two pages composed on each side of the visible one, so their lists start observing
    // data before they scroll into view.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .wrapContentHeight(),
        beyondViewportPageCount = 2,
        verticalAlignment = Alignment.Top
    ) { page: Int ->

        LaunchedEffect(settlePageState.value) {
            // Every composed page runs this effect, but only the page equal to currentPage
            // reports. The shared tabSelected stops a repeat when that page restarts the effect.
            // For example, after a swipe from 0 to 1, page 1 sees 1 against a stored 0 and calls
            // onTabSelected(1) once.
            if (settlePageState.value == page && tabSelected.intValue != page) {
                tabSelected.intValue = page
                onTabSelected(page)
            }
        }

        // The page count must not exceed the list size, or this index goes out of range.
        renderTitleList(switchLambda, topTabItemViewModelList[page], Modifier)
    }
}

@Composable
fun renderTitleList(
    switchLambda: (Any?) -> Unit,
    pagedListViewModel: TitleListViewModel,
    modifier: Modifier
) {
    // observeAsState starts at null, so the column stays empty until the LiveData emits.
    val list by
        (pagedListViewModel.itemsExposed as LiveData<List<Title>?>).observeAsState()


    Column(horizontalAlignment = Alignment.Start, modifier = modifier.fillMaxWidth()) {

        // The rank shown is i + 1, so the first title is ranked 1. Items from index 10 on are
        // skipped, but the loop still walks the whole list.
        list?.forEachIndexed { i, item ->

            if (i >= 10) {
                return@forEachIndexed
            }

            TitleCard(
                i + 1,
                item,
                switchLambda,
                Modifier
            )


            // A divider follows every card, including the last one.
            Divider(
                Modifier.padding(
                    top = 11.dp
                ),
            )

        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun renderPagerEffects(
    pagerState: PagerState,
    viewModel: b_2<String>,
    modifier: Modifier = Modifier
) {
    val tabColor = colorResource(id = R.color.base_white)

    val coroutineScope = rememberCoroutineScope()

    // rememberSaveable keeps the highlighted index across recreation; it starts from the pager's
    // current page.
    val selectedTab = rememberSaveable { mutableStateOf(pagerState.currentPage) }

    // Keeps the highlighted tab in step with the pager
    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when the page value changes, so each distinct page is copied
        // once.
        snapshotFlow { pagerState.currentPage }.collect { selectedTab.value = it }
    }

    // Gives the tabs a default RippleConfiguration, replacing any value supplied by an enclosing
    // composable.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration()) {
        TabRow(
            selectedTabIndex = selectedTab.value,
            backgroundColor = tabColor
        ) {
            // A click only starts the animated scroll. The highlight moves when the pager's
            // currentPage changes and the collector above copies it.
            viewModel.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTab.value == index,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    },
                    text = { Text(title) }
                )
            }
        }
    }
}
