/*
 * Rebuilds the viewer's episode items. Each call, whatever its argument, passes the fixed episode
 * list, titlesLiveData and the viewed-episodes holder to BaseViewerViewModel.buildEpisodeItems and
 * stores the result in directionSource. TitleInfoObserver wraps it in a FunctionObserver and
 * registers it on titlesLiveData.
 */
package app.viewer3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import app.network.LoadingInfo
import app.comic.ViewedEpisode
import com.calvotor.mage2.generated.model.Episode

class ViewerEpisodeUpdater(
    val viewModel: BaseViewerViewModel,
    val episodes: List<Any?>,
    data: MutableLiveData<Any?>,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The viewed-episodes holder is kept as read-only LiveData and cast back to MutableLiveData
     * when passed to buildEpisodeItems.
     */
    val param: LiveData<Any?> = data

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // Both kinds make the same call. They differ only in how the argument is cast, and
                // an argument of the wrong type throws before anything is built.
                val list = obj as List<*>?

                val directionData =
                    viewModel.directionSource
                directionData.value = BaseViewerViewModel.buildEpisodeItems(
                    viewModel,
                    episodes as List<Episode>,
                    viewModel.titlesLiveData,
                    param as MutableLiveData<LoadingInfo<List<ViewedEpisode>>>
                )

                return
            }

            else -> {
                val info = obj as LoadingInfo<*>

                val directionData = viewModel.directionSource

                directionData.value = BaseViewerViewModel.buildEpisodeItems(
                    viewModel,
                    episodes as List<Episode>,
                    viewModel.titlesLiveData,
                    param as MutableLiveData<LoadingInfo<List<ViewedEpisode>>>,
                )

                return
            }
        }
    }
}
