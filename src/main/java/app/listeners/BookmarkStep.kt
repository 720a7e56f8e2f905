package app.listeners

import androidx.lifecycle.LiveData
import app.data.history.MasterSyncMode
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.ComicDetailListCall
import app.viewer.BookmarkStateStore
import app.viewer.ComicBadgeHandler
import app.viewer.DialogQueue
import app.viewer.RetryPendingSync
import app.viewer2.HorizontalViewerFragment
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import startup.BlockEventObserver
import startup.LoadingEvents
import ui.viewer.vertical.VerticalViewerFragment

/**
 * MainActivityAction's action 15, the bookmark step of the home screen's start queue (DialogQueue
 * type 8): where the viewer was left open, the volume or episode is loaded, the resume prompt
 * offered (ComicBadgeHandler's bookmarkNotify), and RetryPendingSync opens it on a yes.
 */
class BookmarkStep(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        var shouldReleaseBlock = false
        val fragmentList = activity.supportFragmentManager.fragments

        // An open viewer (either kind, full screen) causes the pending launch request to be
        // dropped instead of handled.
        for (fragment in fragmentList) {
            if ((fragment.tag == VerticalViewerFragment::class.qualifiedName) ||
                (fragment.tag == HorizontalViewerFragment::class.qualifiedName)) {
                shouldReleaseBlock = true
                break
            }
        }

        if (!shouldReleaseBlock) {
            LoadingEvents.released.observeOnce(activity, BlockEventObserver.INSTANCE)
        } else {
            BookmarkStateStore.clearViewing()
            DialogQueue.removeByType(8)
            // The early return keeps step 8 from advancing twice.
            return Unit
        }

        val request = BookmarkStateStore.loadViewingState()
        // A volume id takes precedence over an episode id. When both are null, only
        // RetryPendingSync runs for the request.
        if (request != null && request.isViewing) {
            val comicId = request.comicId
            if (comicId != null) {
                val liveData = NetworkManager.request(ComicDetailListCall(comicId, null, null) as suspend () -> Any?, { it })
                track(liveData)
                liveData.observeOnce { info -> (info as LoadingInfo<*>).data?.let(ComicBadgeHandler(request, 0)) }
            } else {
                request.episodeId?.let { episodeId ->
                    val liveData = MageApplication.instance.repositories.episodeRepository.fetchOne(episodeId, false, MasterSyncMode.NONE, null)
                    track(liveData)
                    liveData.observeOnce { info -> (info as LoadingInfo<*>).data?.let(ComicBadgeHandler(request, 1)) }
                }
            }

            MageApplication.instance.applicationScope.launch(Dispatchers.Main) { RetryPendingSync(request).retry() }
        }

        DialogQueue.removeByType(8)
        return Unit
    }

    /** The load counts in the app's loading state while it runs. */
    private fun track(liveData: LiveData<*>) {
        MageApplication.instance.repositories.statusRegistry.observe(liveData.toMediatorLiveData())
    }
}
