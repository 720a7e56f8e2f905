/*
 * Click handler for the subscription screen, with its behaviour chosen by actionType. Type 0 opens
 * the terms URL in a WebImageFragment, and type 1 opens the privacy policy URL through the
 * application's ad tracker. Type 2 opens SubscriptionInfoFragment and may report a tracking event,
 * and any other type hands a type 2 action to the interaction's handler. Types 0 and 1 read
 * fragment.viewModel, so they must not run before onCreateView has set it.
 */
package subscription

import android.os.Bundle
import app.magazine.SubscriptionInfoFragment
import app.tracking.EventDispatcher
import app.tracking.KarteTracker
import app.util.AppUtils
import app.webview.WebImageFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R

class SubscriptionMenuAction(
    private val fragment: SubscriptionFragment,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                val interaction = fragment.interaction
                if (interaction != null) {
                    val downloadRepo = fragment.viewModel.downloadRepository
                    val url = downloadRepo.getTermsOfServiceUrl()

                    val bundle = Bundle()
                    bundle.putString("url", url)
                    bundle.putBoolean("footerInvisible", false)
                    bundle.putBoolean("headerInvisible", false)

                    val webFragment = WebImageFragment()
                    webFragment.arguments = bundle
                    Navigation.showFragment(interaction, webFragment, false, 6)
                }
            }
            1 -> {
                // A null or blank URL, for example "   ", falls back to the privacy policy string
                // resource.
                var facebookUrl: String = fragment.viewModel.downloadRepository.getPrivacyPolicyUrl() ?: ""
                if (facebookUrl.isBlank()) {
                    facebookUrl = fragment.resources.getString(R.string.url_privacy_policy)
                }
                val tracker = AppUtils.getMageApplication().adTracker
                tracker.openUrl(fragment.requireContext(), facebookUrl)
            }
            2 -> {
                val interaction = fragment.interaction
                if (interaction != null) {
                    // As in the fragment, the -1 default applies only when arguments is null.
                    val categoryId = fragment.arguments?.getInt("magazine_category_id") ?: -1
                    val planType = fragment.getCampaign()

                    val bundle = Bundle()
                    bundle.putInt("magazine_category_id", categoryId)
                    bundle.putInt("campaign_id", planType.code)

                    val infoFragment = SubscriptionInfoFragment()
                    infoFragment.arguments = bundle
                    Navigation.showFragment(interaction, infoFragment, false, 4)
                }

                // This report sits outside the interaction check, so it runs even when interaction
                // is null; a missing or non-String tracked value also counts as different from
                // "subscription".
                val karteName = ui.extensions.AppUtils.getParamKey(1)
                val lastTrackedScreen = KarteTracker.pendingProperties[karteName]
                // Report only when the tracked value is not already "subscription"
                if ((lastTrackedScreen as? String) != "subscription") {
                    EventDispatcher.report(1, "subscription")
                    EventDispatcher.identifyUser()
                }
            }
            else -> {
                val interaction = fragment.interaction
                if (interaction != null) {
                    val handler = interaction.handler
                    if (handler != null) {
                        // The follow-up action is stored on the handler before message 2 is
                        // queued, so it is already in place whenever that message is handled.
                        handler.secondAction = SubscriptionMenuAction(fragment, 2)
                        handler.sendMessage(handler.obtainMessage(2))
                    }
                }
            }
        }
    }
}
