/*
 * A one-argument callback bound to a MagazineFragment, where kind selects the handler. Kind 0
 * records the page the pager settles on and binds the category that matches it. Kind 1 keeps only
 * subscription categories, stores them on the view model, starts one magazine-list request and one
 * pass lookup for each category, and observes their merged result once. Kinds 2 and 5 open a
 * subscription screen, kind 3 opens the titles list, kind 4 opens back numbers, and any other kind
 * opens the magazine's survey URL. The untyped value is cast differently for each kind, so a value
 * of the wrong type throws ClassCastException.
 */
package app.magazine

import android.os.Bundle
import app.backnumber.BackNumberFragment
import androidx.core.os.bundleOf
import app.data.history.PlanType
import app.data.history.SubscriptionStatus
import app.deeplink.SwitchLambda
import app.magazine.titles.MagazineTitlesFragment
import app.ui.support.observeLiveDataOnce
import app.viewmodel.MultiSourceLiveData
import app.viewmodel.MagazineDataMapper as ResponseMapper
import app.webview.BaseToolbarFragment
import analytics.AnalyticsEvent
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import app.util.EnumUtils
import app.network.NetworkManager
import app.repository.MagazineListTask
import app.repository.ResponseMapper5
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import subscription.StatusHolder
import ui.extensions.AppUtils

class MagazineFragmentAction(@JvmField val fragment: MagazineFragment, @JvmField val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                val position = (value as Number).toInt()
                // With no view, the page position is ignored and currentPosition stays unchanged.
                if (this.fragment.view != null) {
                    this.fragment.currentPosition = position
                    val viewModel = this.fragment.viewModel
                    val selectedItems = viewModel.selectedItems
                    if (selectedItems != null) {
                        val items = viewModel.items
                        if (items != null) {
                            // The modulo wraps pager positions onto the list; for example,
                            // position 7 with 3 selected items gives index 1. An empty list makes
                            // the modulo throw ArithmeticException.
                            val magazineData = selectedItems[position % selectedItems.size] as Pair<*, *>
                            val categoryList = items as List<*>
                            // If no category has the magazine's category id, the method returns
                            // with currentPosition already updated and nothing bound.
                            val category = categoryList.firstOrNull {
                                (it as MagazineCategory).magazineCategoryId == (magazineData.first as Magazine).magazineCategoryId
                            } as MagazineCategory? ?: return
                            this.fragment.bindCategory(category, magazineData as Pair<Any, Any>)
                        }
                    }
                }
            }
            1 -> {
                // Only categories whose isSubscription equals 1 are kept, in their original order,
                // so each index in dataList lines up with the same index in filtered.
                val filtered = (value as List<MagazineCategory>).filter { it.isSubscription == 1 }
                val viewModel = this.fragment.viewModel
                viewModel.items = filtered
                val dataList = ArrayList<Pair<*, *>>()
                for (category in filtered) {
                    val magazineCategoryId = category.magazineCategoryId
                    // Each category gets its own request and pass lookup, so the number of sources
                    // equals the number of subscription categories.
                    val comicList = NetworkManager.request(MagazineListTask(magazineCategoryId, 1, 0, 1, null) as suspend () -> Any?, ResponseMapper5.magazineList)
                    val subscriptionInfo = viewModel.profileRepository.getPassLive(category.magazineCategoryId, PlanType.NORMAL)
                    dataList.add(Pair(comicList, subscriptionInfo))
                }
                // The sources are combined through mergeLiveData with ResponseMapper(5), and the
                // result goes once to SwitchLambda(9) along with filtered; observation is tied to
                // the fragment's view lifecycle.
                AppUtils.mergeLiveData(MultiSourceLiveData(dataList), ResponseMapper(5)).observeLiveDataOnce(
                    this.fragment.viewLifecycleOwner,
                    SwitchLambda(9, this.fragment, filtered)
                )
            }
            2 -> {
                val magazineData = value as Pair<*, *>
                MageApplication.instance
                // The coroutine runs in the application scope on the main dispatcher, so it is not
                // cancelled with the fragment, and interaction is read only when it runs.
                AppUtils.getMageApplication().appScope.launch(Dispatchers.Main) {
                    // The status is looked up by code among the SubscriptionStatus values; an
                    // empty subscriptionAssetList makes first() throw, and a lookup that does not
                    // return a SubscriptionStatus fails the cast.
                    fragment.interaction?.let { toolbarController ->
                        val baseToolbarFragment = StatusHolder(0.toByte(), 5).createSubscriptionFragment(
                            (magazineData.first as Magazine).magazineCategoryId,
                            EnumUtils.findByCode((magazineData.second as GetSubscriptionInfoResponse).subscriptionAssetList.first().status, SubscriptionStatus.values()) as SubscriptionStatus,
                            (magazineData.second as GetSubscriptionInfoResponse).subscriptionAssetList.first().productId
                        )
                        Navigation.showFragment(toolbarController, baseToolbarFragment as BaseToolbarFragment, false, 6)
                    }
                }
            }
            3 -> {
                val magazineData = value as Pair<*, *>
                this.fragment.interaction?.let { toolbarController ->
                    val magazine = magazineData.first as Magazine
                    // Unlike MagazineEpisodeAction, this path does not check the page position and
                    // does not track an event.
                    val bundle = bundleOf("magazine_episode_magazine_category_id" to magazine.magazineCategoryId, "magazine_episode_magazine_id" to magazine.magazineId)
                    val titlesFragment = MagazineTitlesFragment()
                    titlesFragment.setArguments(bundle)
                    Navigation.showFragment(toolbarController, titlesFragment, false, 6)
                }
            }
            4 -> {
                val magazineData = value as Pair<*, *>
                this.fragment.interaction?.let { toolbarController ->
                    val magazineCategoryId = (magazineData.first as Magazine).magazineCategoryId
                    val bundle = Bundle()
                    // The back-number key holds the magazine's category id, not its magazine id.
                    bundle.putInt("magazine_back_number_id", magazineCategoryId)
                    val backNumberFragment = BackNumberFragment()
                    backNumberFragment.setArguments(bundle)
                    Navigation.showFragment(toolbarController, backNumberFragment, false, 6)
                }
            }
            // Behaves the same as kind 2: it launches on the main dispatcher and opens the
            // subscription screen for the first asset.
            5 -> {
                val magazineData = value as Pair<*, *>
                MageApplication.instance
                AppUtils.getMageApplication().appScope.launch(Dispatchers.Main) {
                    fragment.interaction?.let { toolbarController ->
                        val baseToolbarFragment = StatusHolder(0.toByte(), 5).createSubscriptionFragment(
                            (magazineData.first as Magazine).magazineCategoryId,
                            EnumUtils.findByCode((magazineData.second as GetSubscriptionInfoResponse).subscriptionAssetList.first().status, SubscriptionStatus.values()) as SubscriptionStatus,
                            (magazineData.second as GetSubscriptionInfoResponse).subscriptionAssetList.first().productId
                        )
                        Navigation.showFragment(toolbarController, baseToolbarFragment as BaseToolbarFragment, false, 6)
                    }
                }
            }
            else -> {
                val magazineData = value as Pair<*, *>
                val resources = this.fragment.resources
                val magazine = magazineData.first as Magazine
                val surveyUrl = magazine.surveyUrl
                // A null surveyUrl gives an empty string, and nothing is opened; otherwise the URL
                // is the resource string followed by surveyUrl.
                val url = if (surveyUrl == null) {
                    ""
                } else {
                    resources.getString(R.string.fragment_mag_top_enquete) + surveyUrl
                }
                if (url.length > 0) {
                    MageApplication.instance
                    // The URL opens through the application's adTracker, and only after that is
                    // the survey event tracked with the magazine's category id.
                    AppUtils.getMageApplication().adTracker.openUrl(this.fragment.requireContext(), url)
                    this.fragment.trackEvent(AnalyticsEvent.MAG_TOP_ENQUETE, mapOf(Pair("magcategory", magazine.magazineCategoryId)))
                }
            }
        }
    }
}
