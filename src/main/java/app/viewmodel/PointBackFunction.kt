/*
 * Turns bulk-buy LiveData values of EvdaNorViewModel into the purchasable episode list, whether
 * every volume episode is selected, the point total of the selection, the pointback earned for
 * that total, or the status text for it. Kinds 0 and 4 also write to the view model as they map:
 * kind 0 stores the summed points of purchasable episodes in pageIndex, and kind 4 sets
 * selectedVolume. Kind 4 compares the pageIndex that kind 0 writes against the first pointback
 * level.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.data.history.ReceiveStatus
import com.calvotor.mage2.R
import com.moloco.sdk.internal.publisher.EpisodeChecks
import java.text.NumberFormat
import kotlin.math.ceil

/**
 * Maps LiveData values of [EvdaNorViewModel] for the bulk-buy screen; [kind] selects the mapping.
 */
class PointBackFunction(
    val viewModel: EvdaNorViewModel,
    val kind: Int,
) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? = when (kind) {
        0 -> viewModel.getAllEpisodes().filter { EpisodeChecks.isPurchasable(it) }.also { eps ->
            viewModel.pageIndex = eps.sumOf { it.point }
        }
        1 -> {
            val selectedIds = input as List<*>
            // True when every volume episode id is in the selection; a null or empty volume list
            // also gives true.
            viewModel.volumeEpisodes.value?.all { selectedIds.contains(it.episodeId) } ?: true
        }
        2 -> {
            val selectedIds = input as List<*>
            viewModel.volumeEpisodes.value
                ?.filter { selectedIds.contains(it.episodeId) }
                ?.sumOf { it.point } ?: 0
        }
        3 -> {
            // A null selection counts as 0 points, so no level is matched and 0 results unless the
            // first condPayPoint is at most 0.
            val selectedPoints = (input as Int?) ?: 0
            var point = 0
            // Highest pointback level whose required pay point has been reached
            val item = viewModel.purchasableLive.value?.takeIf { it.isNotEmpty() && selectedPoints >= it[0].condPayPoint }
                ?.findLast { selectedPoints >= it.condPayPoint }
            if (item != null) {
                // Example: rate 10 and 355 selected points give ceil(35.5) = 36, so fractions
                // always round up.
                point = ceil(item.rate * selectedPoints / 100f).toInt()
            }
            point
        }
        else -> {
            val pointBack = (input as Int?) ?: 0
            // A positive pointback yields POINT_BACK; otherwise the status is NOT_REACHED when
            // pageIndex reaches the first level's condPayPoint, else NOT_EXIST.
            if (pointBack > 0) {
                viewModel.selectedVolume.value = ReceiveStatus.POINT_BACK
                String.format(
                    viewModel.getContext().resources.getString(R.string.point_back_amount_format),
                    NumberFormat.getNumberInstance().format(pointBack)
                )
            } else {
                val selectedPoints = viewModel.selectedIdsFiltered.value ?: 0
                val condition = viewModel.purchasableLive.value?.takeIf { it.isNotEmpty() }?.get(0)?.condPayPoint
                if (condition != null && viewModel.pageIndex >= condition) {
                    viewModel.selectedVolume.value = ReceiveStatus.NOT_REACHED
                    String.format(
                        viewModel.getContext().resources.getString(R.string.point_back_not_reached_format),
                        NumberFormat.getNumberInstance().format(condition - selectedPoints)
                    )
                } else {
                    viewModel.selectedVolume.value = ReceiveStatus.NOT_EXIST
                    viewModel.getContext().resources.getString(R.string.episode_point_back_none)
                }
            }
        }
    }
}
