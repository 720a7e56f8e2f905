package app.teltera.ui

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.data.history.PlanTier
import app.livedata.observeForeverOnce
import app.ui.support.observeLiveData
import app.repository.ComicDetailRequest
import ui.extensions.AppUtils
import app.util.asLoadingState
import app.db.persistent.observeOnce
import app.viewer.ComicOpenCallback
import app.viewer.EpisodeFilter
import app.viewer.ViewerLauncher
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

/**
 * Two-argument variant: the first argument is a list position, the second the clicked item or a
 * result Bundle.
 */
internal class TelteRaCallback2(private val fragment: TelteRaFragment, private val selector: Int) :
    Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(it: Any?, any: Any?) {
        when (selector) {
            0 -> {
                val position = (it as Number).toInt()
                val detail = any as ComicDetail
                // Comics are shown three per row
                fragment.telteRaViewModel.comicScrollIndex = position * 3
                val filter = EpisodeFilter.ANY
                val plan = PlanTier.BASIC
                // Members fetch the detail through ApiClient into the repository store; guests
                // load it through the repository. ComicOpenCallback takes the detail in a
                // different slot for each path.
                if (AppUtils.getMageApplication().userLiveData.isMember) {
                    val comicIds = intArrayOf(detail.comicId)
                    val store = ViewerLauncher.comicRepository.store
                    val data = ApiClient.getInstance(null)
                        .request(ComicDetailRequest(0, comicIds), store.liveData as MutableLiveData<*>)
                    // Registering the request's loading state lets the tracker report progress
                    // while it runs.
                    ViewerLauncher.loadingTracker.add(data.asLoadingState())
                    data.observeOnce(ComicOpenCallback(detail, null, filter, plan))
                } else {
                    val repository = ViewerLauncher.comicRepository
                    repository.loadComicDetail(detail.comicId, ViewerLauncher.context)
                        .observeForeverOnce(ComicOpenCallback(null, detail, filter, plan))
                }
                fragment.trackVolumeClick(state = 1, name = detail.volume)
            }
            1 -> {
                val position = (it as Number).toInt()
                any as Episode
                // Episodes are one per row, so the position is stored unscaled.
                fragment.telteRaViewModel.episodeScrollIndex = position
                ViewerLauncher.openEpisode(
                    episode = any,
                    isOpenForDownload = true,
                    filter = EpisodeFilter.PURCHASED_EPISODE
                )
                fragment.trackTitleClick(state = 1)
            }
            else -> {
                val bundle = any as Bundle
                // -1 is Activity.RESULT_OK; any other result leaves local data untouched. The
                // deletion's result is handled by selector 0.
                if (bundle.getInt("fragment_result_code") == -1) {
                    fragment.offlineViewModel.deleteLocalData(fragment.requireContext())
                        .observeLiveData(
                            owner = fragment.viewLifecycleOwner,
                            observer = TelteRaCallback(fragment, 0)
                        )
                }
            }
        }
    }
}
