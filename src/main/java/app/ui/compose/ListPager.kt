package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

/** A pager state over [pageCount] pages that starts on [initialPage]. */
@Composable
fun rememberListState(pageCount: Int, initialPage: Int): PagerState =
    rememberPagerState(initialPage) { pageCount }

/** The page the pager rests on, or is settling to. */
fun PagerState.currentAnchor(): Int = currentPage

/** One page per item, swiped sideways; [content] draws an item with its page index. */
@Composable
fun <T> LazyItemsList(
    state: PagerState,
    items: ImmutableList<T>,
    contentPadding: PaddingValues?,
    content: @Composable (T, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding ?: PaddingValues(),
        verticalAlignment = Alignment.Top,
    ) { page -> content(items[page], page) }
}
