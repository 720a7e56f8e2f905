/*
 * Callback that receives a loaded Episode and passes it to ViewerLauncher.openEpisodeWithPolicy,
 * together with the comic, magazine, page, transition source, fallback and flag values captured at
 * construction.
 */
package app.viewer

import com.calvotor.mage2.generated.model.Episode

class EpisodeLoadedCallback(
    private val comicId: Int?,
    private val magazineId: Int?,
    private val page: Int?,
    private val isFromBookmark: Boolean,
    private val transitionSource: EpisodeFilter,
    private val episodeIdFallback: Int?,
    private val pageFallback: Int?,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val flag4: Boolean,
    private val flag5: Boolean
) : (Episode) -> Unit {

    /**
     * Nothing is computed here. Each captured field is passed by name to the parameter of the same
     * name, so flag1 through flag5 keep their positions.
     */
    override fun invoke(episode: Episode) {
        ViewerLauncher.openEpisodeWithPolicy(
            episode = episode,
            comicId = comicId,
            magazineId = magazineId,
            page = page,
            isFromBookmark = isFromBookmark,
            transitionSource = transitionSource,
            episodeIdFallback = episodeIdFallback,
            pageFallback = pageFallback,
            flag1 = flag1,
            flag2 = flag2,
            flag3 = flag3,
            flag4 = flag4,
            flag5 = flag5
        )
    }
}
