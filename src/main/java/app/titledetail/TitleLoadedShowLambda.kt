/*
 * Once the title has loaded, builds an EpisodeListScreen from its name, episode list, category and
 * latest episode ids, plus the fragment's tab and premium values, and shows it.
 */
package app.titledetail

import titledetail.TitleDetailFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.generated.model.Title

class TitleLoadedShowLambda(val fragment: TitleDetailFragment, val tabId: Int, val isPremium: Boolean) : Function1<Title, Unit> {
    override fun invoke(title: Title) {
        // Without an interaction the loaded title is dropped and nothing is shown.
        fragment.interaction?.let {
            val dialogFragment = EpisodeListScreen(
                fragment.titleId,
                title.titleName,
                title.episodeIdList.toList(),
                title.magazineCategory,
                title.latestPaidEpisodeId,
                title.latestFreeEpisodeId,
                fragment.lazyDelegate,
                tabId,
                isPremium
            )
            Navigation.showFragment(it, dialogFragment.buildFragment(), false, 6)
        }
    }
}
