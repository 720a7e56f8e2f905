/*
 * Handles the answer of a comic lookup and, when it holds usable data, starts loading the episodes
 * of itemId, passing that data on to a ComicDetailLoadedCallback. savedState decides how the
 * argument is read: 0 means a list of stored downloads, and any other value means a
 * ComicDetailListResponse. The remaining constructor values go to the callback unchanged, and its
 * last argument records which branch created it.
 */
package app.viewer

import app.data.history.ViewerSource
import app.ui.support.AppUtilsKt
import com.calvotor.mage2.generated.model.ComicDetailListResponse

class ComicDetailMapper(
    val itemId: Int,
    val result: Int?,
    val viewModel: ViewerNavigator,
    val binding: ViewerSource,
    val state: Boolean,
    val savedState: Int
) : (Any?) -> Unit {

    override fun invoke(res: Any?) {
        val userId = this.itemId
        when (savedState) {
            0 -> {
                val downloads = res as List<*>
                // An empty download list posts NO_OFFLINE_DATA and loads no episodes.
                if (downloads.isEmpty()) {
                    AppServices.postError(TicketState.NO_OFFLINE_DATA)
                } else {
                    val viewerRepository = AppServices.getViewModel()
                    val context = AppServices.getContext()
                    val liveData = viewerRepository.loadEpisodes(userId, context)
                    AppUtilsKt.observeLiveDataForever(
                        liveData,
                        ComicDetailLoadedCallback(
                            result,
                            downloads,
                            viewModel, binding, state, 0
                        )
                    )
                }
            }
            else -> {
                val res2 = res as ComicDetailListResponse
                val comicList = res2.comicList
                // A null comic list or an empty one ends the call silently, with no error posted
                // and nothing observed.
                if (comicList != null) {
                    val comic1 = comicList.firstOrNull()
                    if (comic1 != null) {
                        val viewerRepository2 = AppServices.getViewModel()
                        val context2 = AppServices.getContext()
                        val liveData2 = viewerRepository2.loadEpisodes(userId, context2)
                        AppUtilsKt.observeLiveDataForever(
                            liveData2,
                            ComicDetailLoadedCallback(
                                result,
                                comic1,
                                viewModel, binding,
                                state, 1
                            )
                        )
                    }
                }
            }
        }
    }
}
