/*
 * Turns an issue's loaded titles into its titles screen's state. It casts the captured values to
 * the fragment, the magazine, the subscription response and the episodes. It then builds the
 * hiatus title list and the pairs of episode and title, and sets both on the view model's
 * selectedItem.
 */
package app.core

import app.data.history.MagazineEpisodeScreenEntity
import app.magazine.titles.MagazineTitlesFragment
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title

/**
 * An issue's titles arriving on its titles screen (ViewerTaskHandler's case 5, moved out of that
 * grab-bag): pairs each episode with its title, resolves the titles on hiatus and shows them.
 */
class CapturingLambda(
    val first: Any?,
    val third: Any?,
    val fourth: Any?,
    val second: Any?
) : (Any?) -> kotlin.Unit {

    override fun invoke(obj: Any?) {
        // A null list returns here, so selectedItem keeps its previous value.
        val titles = obj as List<Title>? ?: return
        val viewModel = (first as MagazineTitlesFragment).viewModel
        val magazine = third as Magazine
        val response = fourth as GetSubscriptionInfoResponse
        val episodes = second as List<Episode>
        val hiatusIds = magazine.hiatusTitleIdList.toList()
        val resolvedList = ArrayList<Title>()
        // The result follows the order of hiatusTitleIdList, not that of titles, and ids with no
        // loaded title are skipped: ids [3, 9] with only title 9 loaded give [title 9].
        for (hiatusId in hiatusIds) {
            val inner = hiatusId
            val found = titles.firstOrNull { it.titleId == inner }
            if (found != null) resolvedList.add(found)
        }
        val episodesList = ArrayList<Pair<Episode, Title>>()
        // An episode whose titleId matches no loaded title is dropped rather than shown without
        // one.
        for (entry in episodes) {
            val episode = entry
            val found = titles.firstOrNull { it.titleId == episode.titleId }
            if (found != null) episodesList.add(Pair(episode, found))
        }
        viewModel.selectedItem.value = MagazineEpisodeScreenEntity(
            magazine, response, episodesList, resolvedList
        )
    }
}
