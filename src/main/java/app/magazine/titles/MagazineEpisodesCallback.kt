package app.magazine.titles

import app.core.CapturingLambda
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.ui.support.observeLiveDataOnce
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import ui.extensions.AppUtils

/**
 * An issue's episodes arriving on its titles screen (ReservationLambda's case 10, moved out of
 * that grab-bag): loads the titles of the episodes and of the titles on hiatus.
 */
class MagazineEpisodesCallback(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val switchId: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val episodes = p1 as List<*>?
        if (episodes != null) {
            val publishedList: List<Int> = (episodes as List<Episode>).map { it.titleId }
            val magazine = capturedA as Magazine
            // Hiatus ids are appended after the episode title ids without removing
            // duplicates. For example, [3, 5] plus [5, 8] requests [3, 5, 5, 8].
            val allIds: List<Int> = publishedList + magazine.hiatusTitleIdList

            val fragment = capturedB as MagazineTitlesFragment
            val viewModel = fragment.viewModel
            val titles = viewModel.listRepository.titleRepository.fetchByIds(allIds.toIntArray(), false, null)
            val loadingState = titles.toMediatorLiveData()
            // The loading state is registered with the tracker before the mapped titles
            // are observed.
            viewModel.sessionSource.observe(loadingState)
            val mapped = AppUtils.map(titles) { (it as LoadingInfo<*>?)?.data as List<*>? }

            val viewLifecycleOwner = fragment.viewLifecycleOwner

            mapped.observeLiveDataOnce(
                viewLifecycleOwner,
                CapturingLambda(fragment, magazine, capturedC as GetSubscriptionInfoResponse, episodes)
            )
        }
    }
}
