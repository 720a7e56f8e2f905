/*
 * Runs on a LoadingInfo result and opens a comic through ViewerLauncher. In both branches the
 * episode id is taken from the loaded EpisodeDetail and falls back to fallbackComicId. When branch
 * is 0, data is treated as a list of ComicDetail and its first element goes to postComicLaunch.
 * Any other branch value treats data as a single ComicDetail and passes it to
 * openComicDetailDefaults.
 */
package app.viewer

import com.calvotor.mage2.generated.model.ComicDetail
import app.comic.EpisodeDetail
import app.data.history.PlanTier
import app.network.LoadingInfo

class ComicDetailLoadedCallback(
    private val fallbackComicId: Int?,
    private val data: Any?,
    private val transitionSource: EpisodeFilter,
    private val viewType: PlanTier,
    private val isFromBookmark: Boolean,
    private val branch: Int
) : (LoadingInfo<*>) -> Unit {

    override fun invoke(loadingInfo: LoadingInfo<*>) {
        when (branch) {
            0 -> {
                // A null data, or a null episodeId, yields fallbackComicId. Non-null data that is
                // not an EpisodeDetail throws ClassCastException.
                val episodeId = loadingInfo.data.let { data ->
                    data as EpisodeDetail?
                }?.episodeId ?: fallbackComicId
                // An empty list makes first() throw NoSuchElementException.
                val comicDetail = (data as List<ComicDetail>).first()
                ViewerLauncher.postComicLaunch(
                    comic = comicDetail,
                    episodeId = episodeId,
                    transitionSource = transitionSource,
                    viewType = viewType,
                    isFromBookmark = isFromBookmark
                )
            }

            else -> {
                val episodeId = loadingInfo.data.let { data ->
                    data as EpisodeDetail?
                }?.episodeId ?: fallbackComicId
                ViewerLauncher.openComicDetailDefaults(
                    comic = data as ComicDetail,
                    episodeId = episodeId,
                    transitionSource = transitionSource,
                    viewType = viewType,
                    isFromBookmark = isFromBookmark
                )
            }
        }
    }
}
