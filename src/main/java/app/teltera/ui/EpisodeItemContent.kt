package app.teltera.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.comic.ui.EpisodeRow
import app.viewmodel2.ComicListViewModel
import com.calvotor.mage2.generated.model.Episode
import kotlinx.collections.immutable.toImmutableList

/**
 * index must lie within episodes, or the lookup throws.
 */
fun episodeItemContent(
    episodes: List<Episode>,
    selectionState: State<List<*>?>,
    viewModel: ComicListViewModel,
    isEditing: Boolean,
    onEpisodeClick: (Any?, Any?) -> Any?,
    onEpisodeSelected: (Any?) -> Any?,
    onAction: () -> Any?
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val episode = episodes[index]
    val selection = selectionState.value
    if (selection != null) {
        // Nothing is drawn while the selection is null. The lists are converted to immutable lists
        // on every composition of the row.
        EpisodeRow(
            index,
            isEditing,
            episode,
            selection.toImmutableList(),
            viewModel.episodeHighlights.toImmutableList(),
            viewModel.episodeSelections.toImmutableList(),
            viewModel.itemState.value,
            onEpisodeClick,
            onEpisodeSelected,
            onAction,
            null
        )
    }
}
