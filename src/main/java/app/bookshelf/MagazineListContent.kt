/*
 * Draws the magazine grid, or a header title when there is nothing to show, and asks the caller
 * for more items as the user nears the bottom. Items, id lists, selection and click callbacks are
 * passed straight through to itemCornerIndex. One LazyGridState is shared by the grid, its scroll
 * indicator and the bottom check, so all three follow the same scroll position.
 */
package app.bookshelf

import app.R
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.download.EpisodeSelection
import app.ui.compose.LazyGridIndicator
import app.ui.toolbar.HeaderTitle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.filter

/**
 * 漫画リストの描画
 * @param isComplete trueの時は末尾での追加読み込みを行わない
 * @param onClickItem: (Int) -> Unit アイテムをタップしたときのリスナー
 *  @param onClickMagazineDownLoad: (Int) -> Unit ダウンロード時の処理
 *  @param onDeleteIconChange: () -> Unit 削除ボタンの表示・非表示を変更
 *  @param onLoadMore () -> Unit 最終行まで表示された時の処理
 * @param modifier グリッドに適用するModifier
 */
@Suppress("DEPRECATION")
@Composable
fun renderMagazineList(
    isComplete: Boolean,
    magazineList: TrackedList<*>,
    localMagazineIdList: TrackedList<Int>,
    waitingMagazineIdList: TrackedList<Int>,
    selection: EpisodeSelection?,
    isLoading: Boolean,
    onClickItem: (Int) -> Unit,
    onClickMagazineDownLoad: (Int) -> Unit,
    onDeleteIconChange: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This value feeds both GridCells.Fixed and itemCornerIndex, so the grid and the item layout
    // always agree on the column count; change it here rather than in one place only.
    val historyColumns = 3 // リストカラム数
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.back), RectangleShape),
    ) {
        // リストが空の時の表示
        if (magazineList.isEmpty() && !isLoading) {
            // This shows only when the list is empty and nothing is loading. An empty list during
            // loading still takes the grid branch, so the indicator and the load check stay in
            // place.
            HeaderTitle.Title()
        } else {
            // リストの描画
            val listState = rememberLazyGridState()
            // The caller's modifier is applied to the grid, while the outer Box always fills the
            // available size.
            LazyVerticalGrid(
                modifier = modifier.background(colorResource(R.color.back), RectangleShape),
                contentPadding = PaddingValues(
                    top = 10.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 52.dp
                ),
                columns = GridCells.Fixed(historyColumns),
                horizontalArrangement = Arrangement.spacedBy(24.dp), // 横の間隔
                verticalArrangement = Arrangement.spacedBy(16.dp), // 縦の間隔
                state = listState,
            ) {
                itemCornerIndex(
                    comicList = magazineList,
                    localEpisodeIdList = localMagazineIdList,
                    waitingEpisodeIdList = waitingMagazineIdList,
                    selectedEpisode = selection,
                    historyColumns = historyColumns,
                    deleteIconMode = false, // ダミー
                    isComplete = isComplete,
                    onClickListener = onClickItem,
                    onClickDownload = onClickMagazineDownLoad,
                    onDeleteIconChange = onDeleteIconChange,
                    isFocusable = { true }
                )
            }
            // スクロールバー
            LazyGridIndicator(
                lazyGridState = listState
            )
            // 最後まで到達した場合
            if (!isComplete) {
                // remember keeps one derived state across recompositions. derivedStateOf
                // recomputes it from listState reads, so scrolling changes this value only when
                // the reachedBottom(.5f) result flips.
                val isFinished = remember {
                    derivedStateOf {
                        listState.reachedBottom(.5f)
                    }
                }
                // The effect is keyed on the flag, so it restarts each time the flag flips.
                // snapshotFlow emits the current value first and then only changes, and the filter
                // passes only true. As a result, onLoadMore runs once per entry into the
                // bottom-reached state, not on every scroll frame.
                LaunchedEffect(isFinished.value) {
                    snapshotFlow { isFinished.value }.filter { it }
                        .collect {
                            onLoadMore()
                        }
                }
            }
        }
    }
}
