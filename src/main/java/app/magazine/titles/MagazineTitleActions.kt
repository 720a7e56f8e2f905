/*
 * Routes two-argument clicks from the magazine titles screen by the kind fixed at construction.
 * Kind 0 takes a magazine and its subscription info and opens a subscription screen. Kind 1 takes
 * an episode and its title. It shows a dialog for special categories and otherwise opens the title
 * screen at that episode. Any other kind does nothing, and each branch records its analytics event
 * even when no screen is shown.
 */
package app.magazine.titles

import android.os.Bundle
import analytics.AnalyticsEvent
import ui.extensions.AppUtils
import app.data.history.MagazineLabel
import app.data.history.SubscriptionStatus
import app.dialog.DialogFactory
import subscription.StatusHolder
import app.title.createTitleScreen as ViewerTitleFragment
import app.util.EnumUtils
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MagazineTitleActions(private val fragment : MagazineTitlesFragment,  private val kind: Int) : Function2<Any?,Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when(kind){
            0->{
                val magazine = p1 as Magazine
                val response = p2 as GetSubscriptionInfoResponse
                val application = AppUtils.getMageApplication()
                // This is launched in the application scope on Main rather than run inline, so the
                // tracking call below can run before the navigation does.
                application.appScope.launch(Dispatchers.Main) {
                    fragment.interaction?.let {
                        // Only the first subscription asset is read, for both its status and its
                        // product id; an empty asset list makes first() throw.
                        val nextFragment = StatusHolder().createSubscriptionFragment(
                            magazine.magazineCategoryId,
                            EnumUtils.findByCode(response.subscriptionAssetList.first().status, SubscriptionStatus.values()) as SubscriptionStatus,
                            response.subscriptionAssetList.first().productId
                        )
                        Navigation.showFragment(it, nextFragment, false, 6)
                    }
                }
                fragment.trackEvent(
                    event = AnalyticsEvent.MAG_TITLES_CLICK_SUBSCRIBEINFO,
                    arguments = mutableMapOf(Pair("magcategory", magazine.magazineCategoryId))
                )

            }
            1->{
                val episode = p1 as Episode
                val title = p2 as Title
                // An unknown category code gives null, which the elvis check below treats as not
                // special, so the title screen opens.
                val label = MagazineLabel.values().firstOrNull { it.code == title.magazineCategory }
                if(label?.isSpecial ?: false){
                    val dialog = DialogFactory.createDialogByText(
                        "",
                        fragment.resources.getString(R.string.magazine_only_dialog_message),
                    )
                    fragment.interaction?.showDialog(dialog)
                }else {
                    fragment.interaction?.let {
                        // These keys match the onClickHiatusTitle handler except
                        // episode_id_to_jump_first, which here carries the clicked episode so the
                        // title screen starts at it.
                        val bundle = Bundle()
                        bundle.putInt("title_id", episode.titleId)
                        bundle.putInt("episode_id_to_jump_first", episode.episodeId)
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
                }
                // This is tracked after either branch, including the dialog case and a null
                // interaction, and is keyed by the episode's title id.
                fragment.trackEvent(event = AnalyticsEvent.MAG_TITLES_CLICK_TITLE, arguments = mutableMapOf(Pair("title", episode.titleId)) )
            }
        }
    }
}
