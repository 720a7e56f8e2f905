/*
 * Fragment that hosts the subscription screen in a Compose view and supplies the actions its
 * buttons trigger. onCreateView must run first because it creates the AssetViewModel that
 * SubscriptionMenuAction reads, keyed on the category id and campaign from the arguments.
 * openPurchase starts a purchase through the application's session and passes a type 3
 * SubscriptionMenuAction, which lands in that class's else branch.
 */
package subscription

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.data.history.PlanType
import androidx.compose.ui.Modifier
import app.repository.SwitchedLambda
import app.util.AppUtils
import app.util.EnumUtils
import app.viewmodel.AssetViewModel
import app.viewmodel.SortedChannelViewModelFactory
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R

class SubscriptionFragment : BaseToolbarFragment() {
    lateinit var viewModel: AssetViewModel
    val analyticsId = 2
    val subAnalyticsId = 3

    companion object {
        fun openPurchase(fragment: SubscriptionFragment, productId: String) {
            val karteSession = AppUtils.getMageApplication().karteSession
            if (karteSession != null) {
                karteSession.purchase(fragment.requireActivity(), productId, SubscriptionMenuAction(fragment, 3))
            }
        }
    }

    fun getCampaign(): PlanType {
        // Without arguments the safe call gives null, and with arguments but no campaign_id getInt
        // gives 0; any code findByCode cannot match falls back to NORMAL.
        var planType = EnumUtils.findByCode(arguments?.getInt("campaign_id"), PlanType.values())
        if (planType == null) {
            planType = PlanType.NORMAL
        }
        return planType
    }

    public override val menuLayout: Int get() {
        return subAnalyticsId
    }

    public override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val interaction = interaction
        if (interaction != null) {
            interaction.setTitle(getString(R.string.toolbar_title_subscription))
        }
        // The -1 default applies only when arguments is null, because a bundle without the key
        // makes getInt return 0.
        val magazineCategoryId = arguments?.getInt("magazine_category_id") ?: -1
        val factory = SortedChannelViewModelFactory(magazineCategoryId, getCampaign())
        // The provider scopes the view model to this fragment, so the factory is used only when no
        // instance exists yet.
        viewModel = ViewModelProvider(this, factory).get(AssetViewModel::class.java)
        val composeView = ComposeView(requireContext())
        composeView.setContent { SubscriptionContent(SwitchedLambda(this, 20), SubscriptionMenuAction(this, 0), SubscriptionMenuAction(this, 1), viewModel, Modifier) }
        return composeView
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        BaseToolbarFragment.setUpToolbar(this, 29)
        val magCategoryId = arguments?.getInt("magazine_category_id") ?: -1
        this.trackEvent(AnalyticsEvent.SV_MAG_SUBSCRIBEINFO, mapOf(Pair("magcategory", magCategoryId)))
    }

    public override val toolbarType: Int get() {
        return analyticsId
    }

    public override val isToolbarVisible: Boolean get() {
        return false
    }
}
