/*
 * Lays out the bookshelf panel as a column: the magazine name, a sort button, a divider and the
 * paged magazine grid. The list data, id lists, selection and sort state are read from the
 * SortViewModel during composition and converted to tracked lists for renderMagazineList. Taps,
 * downloads, delete toggling and paging are forwarded to the caller's callbacks. The list's
 * loading flag is taken from hasError, so the empty-list header appears only when the list is
 * empty and hasError is false. The sort label reads sortOrder when isAdult is false and
 * downloadSortOrder when it is true.
 */
package app.bookshelf

import app.R
import app.ui.compose.StyledText
import app.ui.toolbar.SortButton.SortOption as SortButton
import app.download.EpisodeSelection
import app.util2.CommonUtils
import app.data.history.SortOption as SortOrder
import app.viewmodel2.SortViewModel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 本棚の描画
 * @param magazineName: String 雑誌名
 * @param isComplete: Boolean trueの時は末尾での追加読み込みを行わない
 * @param onClickSort: () -> Unit ソートボタンのタップ
 * @param onClickMagazine: (Int) -> Unit 雑誌カードをタップ
 * @param onClickMagazineDownLoad: (Int) -> Unit 雑誌のダウンロード
 * @param onDeleteIconChange: () -> Unit 雑誌アイテムの削除ボタンを切り替え
 * @param onLoadMore: () -> Unit 追加読み込み
 * @param modifier: Modifier 親コンポーネント
 */
@Composable
fun MagazineListPanel(
    viewModel: SortViewModel,
    magazineName: String,
    isComplete: Boolean,
    onClickSort: () -> Unit,
    onClickMagazine: (Int) -> Unit,
    onClickMagazineDownLoad: (Int) -> Unit,
    onDeleteIconChange: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 画面上部の雑誌名表記
        StyledText(
            color = colorResource(R.color.gray_white),
            text = magazineName,
            modifier = Modifier.padding(16.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        SortButton(
            onClickSort = { onClickSort() },
            string = when (viewModel.isAdult) {
                // This when is an expression with no else branch, so every SortOrder value must be
                // listed. Adding a value to SortOrder stops this from compiling until a label is
                // chosen here.
                false ->
                    when (viewModel.sortOrder.value) {
                        SortOrder.DL_DATE_ASC -> R.string.download_sort_date_asc
                        SortOrder.DL_DATE_DESC -> R.string.download_sort_date_desc
                        SortOrder.RELEASE_DATE_ASC -> R.string.asc_new
                        SortOrder.RELEASE_DATE_DESC -> R.string.desc_new
                    }

                // In this branch the label comes from downloadSortOrder's own titleResId instead
                // of the mapping above, so the two sort states are shown independently.
                true -> viewModel.downloadSortOrder.value.titleResId
            },
            icon = when (viewModel.isAdult) {
                // Every branch of this icon choice yields R.drawable.calendar, so the icon does
                // not change with isAdult or the sort order.
                false ->
                    when (viewModel.sortOrder.value) {
                        SortOrder.DL_DATE_ASC,
                        SortOrder.DL_DATE_DESC -> R.drawable.calendar

                        SortOrder.RELEASE_DATE_ASC,
                        SortOrder.RELEASE_DATE_DESC -> R.drawable.calendar
                    }

                true -> R.drawable.calendar
            }
        )
        // This is a full-width line between the sort row and the grid. requiredHeight keeps it at
        // 2 dp even when the parent's constraints would size it differently.
        Divider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .requiredHeight(2.dp),
            color = colorResource(R.color.divider)
        )
        // 本棚リスト
        renderMagazineList(
            isComplete = isComplete,
            magazineList = CommonUtils.toTrackedList(
                viewModel.comicList.value
            ),
            localMagazineIdList = CommonUtils.toTrackedList(viewModel.comicIds),
            waitingMagazineIdList = CommonUtils.toTrackedList(viewModel.episodeIds),
            selection = viewModel.selectedItem.value as EpisodeSelection?,
            onDeleteIconChange = onDeleteIconChange,
            onClickItem = onClickMagazine,
            onClickMagazineDownLoad = onClickMagazineDownLoad,
            isLoading = viewModel.hasError.value,
            onLoadMore = onLoadMore,
        )
    }
}
