package app.bookshelf

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Modifier
import app.download.EpisodeSelection
import app.magazine.ui2.magazineItem
import com.calvotor.mage2.generated.model.Magazine
import kotlinx.collections.immutable.ImmutableList

/**
 * The bought-magazine grid's cells: one cover per magazine of comicList (a tap reports its
 * magazineId to onClickListener, its download button to onClickDownload), then, while more pages
 * may follow (isComplete false), a loading row across all historyColumns.
 */
fun LazyGridScope.itemCornerIndex(
    comicList: ImmutableList<*>,
    localEpisodeIdList: ImmutableList<Int>,
    waitingEpisodeIdList: ImmutableList<Int>,
    selectedEpisode: EpisodeSelection?,
    historyColumns: Int,
    deleteIconMode: Boolean,
    isComplete: Boolean,
    onClickListener: (Int) -> Unit,
    onClickDownload: (Int) -> Unit,
    onDeleteIconChange: () -> Unit,
    isFocusable: (Magazine) -> Boolean,
) {
    items(comicList.map { it as Magazine }, key = { it.magazineId }) { magazine ->
        magazineItem(
            magazine = magazine,
            localMagazineIdList = localEpisodeIdList,
            waitingMagazineIdList = waitingEpisodeIdList,
            episodeSelection = selectedEpisode,
            onClickItem = { if (isFocusable(it)) onClickListener(it.magazineId) },
            onClickMagazineDownLoad = { onClickDownload(it.magazineId) },
            onDeleteIconChange = onDeleteIconChange,
            showDelete = deleteIconMode,
            modifier = Modifier,
        )
    }
    if (!isComplete && comicList.isNotEmpty()) {
        item(span = { GridItemSpan(historyColumns) }) { CircularProgressIndicator() }
    }
}

/**
 * Whether the grid shows its last item with at least [visibleFraction] of that item's height on
 * screen, e.g. 0.5 once half of the last row has scrolled in. An empty grid gives false.
 */
fun LazyGridState.reachedBottom(visibleFraction: Float): Boolean {
    val info = layoutInfo
    val last = info.visibleItemsInfo.lastOrNull() ?: return false
    if (last.index != info.totalItemsCount - 1) return false
    val visibleHeight = minOf(info.viewportEndOffset, last.offset.y + last.size.height) - maxOf(info.viewportStartOffset, last.offset.y)
    return visibleHeight >= last.size.height * visibleFraction
}
