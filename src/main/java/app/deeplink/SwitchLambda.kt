package app.deeplink

import app.viewer.ViewerLauncher
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import androidx.fragment.app.Fragment
import app.viewer.EpisodeFilter
import android.os.Bundle
import app.dialog.DialogFactory
import app.magazine.titles.MagazinePointPurchase
import com.calvotor.mage2.generated.model.MagazineCategory
import app.dialog.createDeleteConfirmDialog
import app.network.LoadingInfo
import app.network.ResultStatus
import app.prefs.AppPreferences
import profile.CacheClearFragment
import ui.extensions.AppUtils
import com.calvotor.mage2.app.remotepush.RemotePushReceiver
import com.google.firebase.messaging.RemoteMessage
import com.calvotor.mage2.generated.model.MagazineCategorySearch
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import search.SearchFragment
import search.SearchResultFragment

/**
 * Kind 12 answers the account deletion and kind 8 is the comic push's reservation step, below. 9: [captured]
 * is the magazine tab and [owner] its subscription categories; called with each category's latest issue
 * paired with its subscription info, it binds them to the carousel. 10: the magazine tab's point button;
 * called with the issue, it opens the issue for its points. Any other kind is the search screen's
 * navigator (kind 13): [captured] is the magazine-category list, [owner] the search screen.
 * Called with the index chosen in the category picker, it opens that category's search results
 * (type 4).
 */
class SwitchLambda(
    private val kind: Int,
    private val captured: Any?,
    private val owner: Any?
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        if (kind == 17) {
            // An episode row of the title page ([captured], the episode in [owner]) once its title
            // ([p]) is loaded: the episode opens in the viewer, or waits for the purchase dialog.
            val title = p as Title
            val source = EpisodeFilter.fromId((captured as Fragment).arguments?.getInt("transition_source"))
            ViewerLauncher.openEpisode(owner as Episode, null, title.titleId, false, source)
            return
        }
        if (kind == 12) {
            // The account-deletion request (CacheClearFragment, [captured]): once the server has
            // deleted the account, this device forgets its user and the completion dialog
            // follows; a failure offers to try again ("okDialog").
            val info = p as LoadingInfo<*>
            val fragment = captured as CacheClearFragment
            if (info.status == ResultStatus.SUCCESS) {
                AppPreferences.userId = 0
                AppUtils.getMageApplication().analyticsTracker.userRepository.userId = 0
                fragment.confirmCacheDeletion()
            } else if (info.status == ResultStatus.FAILURE) {
                DialogFactory.createDeleteConfirmDialog("okDialog", "", "", "").show(fragment.parentFragmentManager, "okDialog")
            }
            return
        }
        if (kind == 8) {
            // The comic push's reservation step (push kind 3): [captured] is the push service,
            // [owner] the message, whose own text is shown for the latest title whose reservation
            // has started.
            val message = owner as RemoteMessage
            (captured as RemotePushReceiver).showReservationNotification(
                message, p as Int, message.notification?.title.orEmpty(), message.notification?.body.orEmpty(), 3
            )
            return
        }
        if (kind == 9) {
            val fragment = captured as MagazineFragment
            // A failed load maps to null and leaves the carousel as it is.
            val selectedItems = p as List<Pair<Any, Any>>? ?: return
            fragment.viewModel.selectedItems = selectedItems
            fragment.initialOffset = selectedItems.size * 10000000 / 2
            fragment.bindMagazines(owner as ArrayList<MagazineCategory>, selectedItems)
            return
        }
        if (kind == 10) {
            MagazinePointPurchase.invoke(p)
            return
        }
        val category = (captured as List<MagazineCategorySearch>)[(p as Number).toInt()]
        val fragment = SearchResultFragment()
        fragment.arguments = Bundle().apply {
            putInt("search_type", 4)
            putString("search_word", category.magazineCategorySearchNameText)
            putInt("search_id", category.magazineCategorySearchId)
        }
        (owner as SearchFragment).interaction?.pushFragment(fragment)
    }
}
