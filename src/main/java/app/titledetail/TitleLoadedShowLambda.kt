package app.titledetail

import P8.s_2
import app.viewer.EpisodeFilter
import com.moloco.sdk.internal.publisher.G_2
import com.calvotor.mage2.generated.model.Title

/**
 * Shows the dialog only when interaction is non-null. The title id comes from the fragment, not
 * from the loaded title.
 */
class TitleLoadedShowLambda(val fragment: TitleDetailFragment, val tabId: Int, val isPremium: Boolean) : Function1<Title, Unit> {
    override fun invoke(title: Title) {
        fragment.interaction?.let {
            val dialogFragment = BaseDialogFragment2(
                fragment.titleId,
                title.titleName,
                s_2.g0(title.episodeIdList),
                title.magazineCategory,
                title.latestPaidEpisodeId,
                title.latestFreeEpisodeId,
                (fragment.lazyDelegate.value) as EpisodeFilter,
                tabId,
                isPremium
            )
            G_2.q(it, dialogFragment.build(), false, 6)
        }
    }
}
