/*
 * Builds the lambda that a lazy list calls for each index. The lambda looks up the item at that
 * index and draws a ComicRowLayout with the view model's volume highlights, volume selections and
 * item state.
 */
package app.teltera.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.comic.ui.ComicRowLayout
import app.viewmodel2.ComicListViewModel
import kotlinx.collections.immutable.toImmutableList

/**
 * items[index] throws if the lazy list is given a count larger than this list's size.
 */
fun bannerItemContent(
    items: List<*>,
    viewModel: ComicListViewModel,
    isEditing: Boolean,
    onItemClick: (Any?, Any?) -> Any?,
    onItemSelected: (Any?) -> Any?
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val itemState = viewModel.itemState.value
    ComicRowLayout(
        index,
        item,
        null,
        isEditing,
        viewModel.volumeHighlights.toImmutableList(),
        viewModel.volumeSelections.toImmutableList(),
        itemState,
        onItemClick,
        onItemSelected
    )
}
