/*
 * Adapts one view-model-backed action into a plain function object, chosen by the integer
 * actionType fixed at construction. Types 0 and 1 are queries that return a Boolean boxed as Any?.
 * Type 2 and every value above it rewrite the selected-id list held in viewModel.selectedIdsLive
 * and return Unit. Every branch casts its argument unchecked, so a caller must pass a String key
 * for types 0 to 2 and an Episode otherwise; anything else throws ClassCastException. The branches
 * that change the selection copy the current list, edit the copy and assign it back, and do
 * nothing while the list is still null.
 */
package app.calnedor

import app.viewmodel.EvdaNorViewModel
import com.moloco.sdk.internal.publisher.EpisodeChecks
import com.calvotor.mage2.generated.model.Episode

class EpisodeListCallback(
    val viewModel: EvdaNorViewModel,
    val actionType: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (actionType) {
            0 -> {
                val seasonKey = value as String
                // A key missing from the map, or a map with no value yet, gives an empty list, so
                // the result is false rather than an error.
                val seasonEpisodes = viewModel.episodeMap.value?.get(seasonKey).orEmpty()
                val index = seasonEpisodes.indexOfFirst { EpisodeChecks.isPurchasable(it) }
                // indexOfFirst yields -1 when no episode passes the check; for three episodes
                // where only the second passes, index is 1 and the result is true.
                return (index >= 0) as Any?

            }

            1 -> {
                val volumeKey = value as String
                return viewModel.isVolumeAllSelected(volumeKey) as Any?

            }

            2 -> {
                val volumeKey = value as String
                // This is read before the selection changes, because the loop below uses this
                // snapshot to decide whether to clear the volume or fill it.
                val isAllSelected = viewModel.isVolumeAllSelected(volumeKey)

                val currentSelection = viewModel.selectedIdsLive.value
                // While the selection LiveData has no value yet, the toggle is dropped without any
                // change.
                if (currentSelection != null) {
                    val updatedSelection = currentSelection.toMutableList()
                    val volumeEpisodes = viewModel.episodeMap.value?.get(volumeKey).orEmpty()

                    // Every id of the volume is removed first, so repeated toggles never pile up
                    // duplicates. Ids are re-added only for episodes passing EpisodeChecks.isPurchasable, and only when
                    // the volume was not already all selected, so a second toggle clears it.
                    volumeEpisodes.forEach { episode ->
                        updatedSelection.remove(episode.episodeId)
                        if (!isAllSelected && EpisodeChecks.isPurchasable(episode)) {
                            updatedSelection.add(episode.episodeId)
                        }
                    }

                    // A new list is assigned rather than the old one being changed in place, so
                    // observers receive a new value.
                    viewModel.selectedIdsLive.value = updatedSelection
                }
                return Unit as Any?

            }

            else -> {
                val episodeId = (value as Episode).episodeId
                // Despite its name, this flag only checks whether the tapped episode id appears in
                // viewModel.volumeEpisodes; taps on episodes outside that list change nothing.
                val isPurchasable = viewModel.volumeEpisodes.value
                    ?.any { it.episodeId == episodeId } ?: false

                if (isPurchasable) {
                    val currentSelection = viewModel.selectedIdsLive.value
                    if (currentSelection != null) {
                        val updatedSelection = currentSelection.toMutableList()

                        // remove returns false when the id was absent, so this flips membership:
                        // with selection [5, 7], toggling 7 gives [5], and toggling 9 gives [5, 7,
                        // 9].
                        if (!updatedSelection.remove(episodeId)) {
                            updatedSelection.add(episodeId)
                        }

                        viewModel.selectedIdsLive.value = updatedSelection
                    }
                }
                return Unit as Any?

            }
        }
    }
}
