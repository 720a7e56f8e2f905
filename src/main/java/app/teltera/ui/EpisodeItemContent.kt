/*
 * Builds the per-index lambda for episode rows. It reads the episode at the index and the current
 * selection, then draws an EpisodeRow only when that selection is non-null. Selection entries that
 * are not Episode are dropped, and the view model's episode selections are passed as strings. Row
 * callbacks are forwarded to the page's handlers.
 */
package app.teltera.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.comic.ui.EpisodeRow
import app.comic.ui.EpisodeRowAction
import app.download.EpisodeSelection
import app.viewmodel2.ComicListViewModel
import com.calvotor.mage2.generated.model.Episode
import kotlinx.collections.immutable.toImmutableList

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
        // While selectionState holds null, this index emits nothing. The tap callback below casts
        // the action to ItemTapped, so any other action type reaching it throws
        // ClassCastException.
        EpisodeRow(
            index,
            isEditing,
            episode,
            selection.filterIsInstance<Episode>().toImmutableList(),
            viewModel.episodeHighlights.toImmutableList(),
            viewModel.episodeSelections.map { it.toString() }.toImmutableList(),
            viewModel.itemState.value as EpisodeSelection?,
            // The row reports the tap first and the position second; the page's handler takes the
            // position first and the episode second.
            { action, position -> onEpisodeClick(position, (action as EpisodeRowAction.ItemTapped).episode) },
            { onEpisodeSelected(it) },
            { onAction() },
            Modifier
        )
    }
}
