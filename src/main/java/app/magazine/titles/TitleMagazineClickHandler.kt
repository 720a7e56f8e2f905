/*
 * Routes single-argument clicks on the magazine titles screen by the kind fixed at construction.
 * Kind 0 opens the title screen for a Title without jumping to an episode and logs a title click.
 * Any other kind shows the popup for a magazine's first episode with a no-op callback and logs a
 * purchase click.
 */
package app.magazine.titles

import android.os.Bundle
import analytics.AnalyticsEvent
import app.title.createTitleScreen as ViewerTitleFragment
import app.viewer.PopupManager
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title

class TitleMagazineClickHandler(private val fragment : MagazineTitlesFragment,  private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(kind){
            0->{
                val title = p1 as Title
                // With a null interaction, no screen opens, but the title click below is still
                // tracked.
                fragment.interaction?.let {
                    val bundle = Bundle()
                    bundle.putInt("title_id", title.titleId)
                    // -1 is passed here, while the episode handler passes the clicked episode's
                    // id.
                    bundle.putInt("episode_id_to_jump_first", -1)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    bundle.putInt("comic_id_to_jump_first", -1)
                    bundle.putBoolean("transition_from_reservation_push_notification", false)
                    val titleFragment = ViewerTitleFragment()
                    titleFragment.arguments = bundle
                    Navigation.showFragment(it, titleFragment, false, 6)
                }
                fragment.trackEvent(event = AnalyticsEvent.MAG_TITLES_CLICK_TITLE, arguments = mutableMapOf(Pair("title", title.titleId) ) )
            }
            else->{
                val magazine = p1 as Magazine
                // first() throws NoSuchElementException when the magazine has no episode ids.
                PopupManager.showPopup(
                    magazine.episodeIdList.first(),
                    magazine.magazineId,
                    NoOpUnitLambda
                )
                fragment.trackEvent(
                    event = AnalyticsEvent.MAG_TITLES_CLICK_PURCHASE,
                    arguments = mutableMapOf(Pair("magcategory", magazine.magazineCategoryId))
                )
            }
        }
        
}
}
