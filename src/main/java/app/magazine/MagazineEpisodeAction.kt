/*
 * A one-argument callback bound to a MagazineFragment and a pair whose first element is a
 * Magazine. It receives a page position and does something only when that position equals the
 * fragment's currentPosition. Kind 0 opens the magazine's first episode in the viewer with its
 * paid point. Any other kind opens MagazineTitlesFragment for the magazine's category and logs a
 * category selection event.
 */
package app.magazine

import app.magazine.titles.MagazineTitlesFragment
import analytics.AnalyticsEvent
import app.viewer.ViewerLauncher
import androidx.core.os.bundleOf
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import kotlin.jvm.internal.Lambda

class MagazineEpisodeAction(@JvmField val fragment: MagazineFragment, @JvmField val magazineData: Pair<*, *>, @JvmField val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                val position = (value as Number).toInt()
                // Events from any page but currentPosition do nothing.
                if (position == this.fragment.currentPosition) {
                    // first() throws NoSuchElementException if the magazine's episodeIdList is
                    // empty.
                    val episodeId = (this.magazineData.first as Magazine).episodeIdList.first()
                    val magazine = this.magazineData.first as Magazine
                    ViewerLauncher.openEpisodeWithOptions(episodeId, magazine.magazineId, null, false, null, magazine.paidPoint, null, false, false, false, false, false)
                }
            }
            else -> {
                val position = (value as Number).toInt()
                if (position == this.fragment.currentPosition) {
                    // If interaction is null, no screen is shown, but the selection event below is
                    // still tracked.
                    this.fragment.interaction?.let { toolbarController ->
                        val bundle = bundleOf("magazine_episode_magazine_category_id" to (this.magazineData.first as Magazine).magazineCategoryId, "magazine_episode_magazine_id" to (this.magazineData.first as Magazine).magazineId)
                        val titlesFragment = MagazineTitlesFragment()
                        titlesFragment.setArguments(bundle)
                        Navigation.showFragment(toolbarController, titlesFragment, false, 6)
                    }
                    this.fragment.trackEvent(AnalyticsEvent.MAG_TOP_SELECT_MAG, mapOf(Pair("magcategory", (this.magazineData.first as Magazine).magazineCategoryId)))
                }
            }
        }
    }
}
