/*
 * Draws a pull-to-refresh Box that holds either an empty-state message or a LazyColumn of
 * PurchasedMagazineItem rows, with the refresh indicator layered on top. Each row pairs a
 * TitleMagazine with its matching Title from titleList when the entry has type 1. onRefresh is
 * wrapped in a NoArgInvoker, and the pull gesture fires it.
 */
package app.favorite.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.magazine.ui.PurchasedMagazineItem
import app.ui.compose.StyledText
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import kotlinx.collections.immutable.ImmutableList
import com.calvotor.mage2.app.R

object TelteRaList {
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun showTitleList(
        lazyListState: LazyListState,
        titleMagazineList: ImmutableList<*>,
        titleList: ImmutableList<*>,
        isLoading: Boolean,
        isLoadingTitles: Boolean,
        onClickPurchasedItem: Function2<*, *, *>,
        onRefresh: () -> Unit,
        modifier: Modifier
    ) {
        val isRefreshing = remember { mutableStateOf(false) }
        val refreshing = isRefreshing.value
        // Keyed on onRefresh, so a new NoArgInvoker is built only when the caller passes a
        // different refresh lambda.
        val refreshAction = remember(onRefresh) { NoArgInvoker(0, onRefresh) }
        val pullRefreshState = rememberPullRefreshState(refreshing, refreshAction)
        // Pulling is disabled while isLoading is true. The Box does not use the modifier
        // parameter, which is applied only to the LazyColumn.
        Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState, !isLoading)) {
            // The message needs both an empty list and isLoadingTitles false. An empty list that
            // is still loading titles renders an empty LazyColumn instead.
            if (titleMagazineList.isEmpty() && !isLoadingTitles) {
                // verticalScroll turns drags over the message into nested-scroll events, which
                // lets pullRefresh detect the gesture on the empty state too.
                StyledText(
                    stringResource(R.string.titles_none),
                    Modifier.padding(top = 48.dp).fillMaxSize().verticalScroll(rememberScrollState()),
                    colorResource(R.color.fav_deco_gray),
                    16.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center
                )
            } else {
                LazyColumn(
                    modifier = modifier,
                    state = lazyListState,
                    contentPadding = PaddingValues(bottom = 62.dp),
                    content = {
                        // Each entry with the title it stands for (type 1 entries are titles).
                        items(titleMagazineList.size) { index ->
                            val entry = titleMagazineList[index] as TitleMagazine
                            // For a type 1 entry with titleId 7, the first Title whose titleId is
                            // 7 is passed, or null if none matches. Other types get null without a
                            // search.
                            val title = if (entry.type == 1) titleList.firstOrNull { (it as Title).titleId == entry.titleId } as Title? else null
                            PurchasedMagazineItem.Content(entry, title, onClickPurchasedItem as (TitleMagazine, Title?) -> Unit, null)
                        }
                    }
                )
            }
            // Drawn last in the Box, so it sits above the list or the message.
            PullRefreshIndicator(isRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
