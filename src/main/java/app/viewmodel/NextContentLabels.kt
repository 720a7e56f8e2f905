/*
 * Chooses the text of the title page's read-next button from the loaded episode or volume list and
 * the title held in titleMediator. When the title's next-read id matches an entry in the list, the
 * label is a continue text with that entry's name. Otherwise it is a first-episode or first-volume
 * text, chosen from badge values. Both classes return null until the title has loaded. The volume
 * label also writes isTrialAvailable on the view model as it decides.
 */
package app.viewmodel

import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode

/**
 * The label of the title page's "read next" button on the episode tab: kind 5 of
 * [TitleDetailObserver], moved out of that grab-bag.
 */
class NextEpisodeLabel(val viewModel: TitleDetailViewModel) : (List<Episode>?) -> Pair<String, String>? {
    override fun invoke(value: List<Episode>?): Pair<String, String>? {
        val episodeList = value as List<Episode>?
        val title = viewModel.titleMediator.value
        // Once the title has loaded, the list must be non-null for the !! below; before that the
        // list is never read.
        if (title != null) {
            // 続きから読むエピソード
            val episode = episodeList!!.firstOrNull { it.episodeId == title.nextReadEpisodeId }
            // For example, an episode whose id equals nextReadEpisodeId gives the pair (continue
            // text, that episode's name).
            if (episode != null) {
                val label = viewModel.getContext().resources.getString(R.string.title_detail_continue_episode)
                return Pair(label, episode.episodeName)
            }
            val resources = viewModel.getContext().resources
            // With no next-read match, the first episode's badge picks the wording, and the second
            // value is empty.
            val firstEpisode = episodeList.firstOrNull { it.episodeId == title.firstEpisodeId }
            val resId = if (firstEpisode != null) {
                // Badges 2, 3 and 4 take the free first-episode text. Any other badge, or a first
                // episode missing from the list, takes the plain text.
                when (firstEpisode.badge) {
                    2, 3, 4 -> R.string.title_detail_read_first_episode_free
                    else -> R.string.title_detail_read_first_episode
                }
            } else {
                R.string.title_detail_read_first_episode
            }
            return Pair(resources.getString(resId), "")
        }
        return null
    }
}

/**
 * The label of the title page's "read next" button on the comic tab (kind 6 of
 * [TitleDetailObserver]); the third value disables the button.
 */
class NextComicLabel(val viewModel: TitleDetailViewModel) : (List<ComicDetail>?) -> Triple<String, String, Boolean>? {
    override fun invoke(value: List<ComicDetail>?): Triple<String, String, Boolean>? {
        val comicDetailList = value as List<ComicDetail>?
        val title = viewModel.titleMediator.value
        if (title != null) {
            // An empty volume list gives null even when the title has loaded.
            if (comicDetailList!!.isNotEmpty()) {
                // 続きから読むコミック
                val detail = comicDetailList.firstOrNull { it.comicId == title.nextReadComicId }
                if (detail != null) {
                    val label = viewModel.getContext().resources.getString(R.string.title_detail_continue_comic)
                    return Triple(label, detail.comicName, false)
                }
                // isTrialAvailable is cleared only once no continue match is found, and only the
                // trial branch sets it back to true. A continue label leaves it as it was.
                viewModel.isTrialAvailable.value = false
                // Only the first volume decides the rest, checked in order: badge 2 gives the free
                // text, then badge 4 or 5, then the trial flag.
                val badge = comicDetailList.first().badge
                if (badge == 2) {
                    val label = viewModel.getContext().resources.getString(R.string.title_detail_read_free)
                    return Triple(label, "", false)
                }
                var resId = R.string.title_detail_read_first_volume
                // Badge 4 or 5 returns the first-volume text with the third value true, which
                // disables the button.
                if (badge == 5 || badge == 4) {
                    val label = viewModel.getContext().resources.getString(R.string.title_detail_read_first_volume)
                    return Triple(label, "", true)
                }
                // Trial needs isTrialReading 1 and a badge other than 3. For example, badge 1 with
                // isTrialReading 1 gives the trial text and sets isTrialAvailable, while badge 3
                // keeps the first-volume text.
                if (comicDetailList.first().isTrialReading == 1 && comicDetailList.first().badge != 3) {
                    viewModel.isTrialAvailable.value = true
                    resId = R.string.title_detail_read_trial
                }
                val label = viewModel.getContext().resources.getString(resId)
                return Triple(label, "", false)
            }
        }
        // Reached when the title has not loaded or the volume list is empty.
        return null
    }
}
