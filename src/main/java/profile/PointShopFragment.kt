/*
 * Shows the point shop as a Compose MiniGameScreen backed by AssetListViewModel. onCreate checks
 * the arguments: when they are invalid, or the asset type is GOOGLE_PLAY_POINT, it pops the back
 * stack and posts an alert; otherwise it creates the view model and loads that filter.
 * onViewCreated repeats the same check before tracking the screen, opening the mini game at most
 * once and installing a billing purchase callback that reloads assets. onDestroyView removes that
 * callback. The click handlers passed to the screen track analytics and open other fragments, and
 * the purchase handler checks an item over the network first.
 */
package profile

import analytics.AnalyticsEvent
import analytics.ShopEventType
import analytics.getStringSetting
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.ads2.createUnsafeLazy
import app.data.history.PurchaseFilter
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.ResponseMapper5
import app.repository.ShopItemCheckCall
import app.settlement.ui.MiniGameScreen
import app.ui.support.observeLiveData
import app.ui.support.observeLiveDataOnce
import app.viewer.DialogMessages
import app.viewer.OfferwallLauncher
import app.viewer.PointShopCheckHandler
import app.viewmodel.AssetListViewModel
import app.viewmodel.BookshelfViewModelFactory
import app.webview.BaseToolbarFragment
import app.webview.WebImageFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import purchase.PurchaseResultLambda
import app.compose.SearchScaffold
import app.title.createTitleScreen
import app.util.EnumUtils

/** ポイントショップ */
class PointShopFragment : BaseToolbarFragment() {
    override val displayMode = 2
    override val toolbarType: Int = 3

    /**
     * Lazily maps the "asset_type" argument, or 0 without arguments, to the PurchaseFilter with
     * that code. The !! throws when no filter matches.
     */
    internal val assetType by createUnsafeLazy {
        EnumUtils.findByCode(
            arguments?.getInt("asset_type") ?: 0, PurchaseFilter.values()
        )!!
    }

    /**
     * Defaults to false when there are no arguments, so an argument-less fragment counts as valid.
     */
    private val hasInvalidArgs by createUnsafeLazy {
        arguments?.getBoolean("is_show_error_dialog") ?: false
    }

    /**
     * Read from the arguments in onAttach and used at most once in onViewCreated.
     */
    private var miniGameOpen = false

    /**
     * Assigned only when onCreate finds valid arguments and a type other than GOOGLE_PLAY_POINT.
     */
    internal lateinit var viewModel: AssetListViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        miniGameOpen = arguments?.getBoolean("mini_game_open") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Valid path: the early return skips the error handling below.
        if (!hasInvalidArgs && assetType != PurchaseFilter.GOOGLE_PLAY_POINT) {
            viewModel = ViewModelProvider(this, BookshelfViewModelFactory())[AssetListViewModel::class.java]
            viewModel.loadFilter(assetType)
            return
        }

        // Invalid arguments: leave this screen and report the error
        parentFragmentManager.popBackStack()
        val title = MageApplication.mageApplication.resources.getString(R.string.error_title_error_occur)
        val message = MageApplication.mageApplication.resources.getString(R.string.point_shop_load_error)
        DialogMessages.postAlert(title, message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, in line
            // with the fragment's view lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    // showMinigame is false unless a session and billing manager exist and
                    // hasProducts("inapp") returns true.
                    MiniGameScreen(
                        viewModel = viewModel,
                        showMinigame = MageApplication.mageApplication.karteSession?.billingManager?.hasProducts(
                            "inapp"
                        ) ?: false,
                        onClickPurchaseItem = purchaseHandler,
                        onClickActOnSettlement = webLauncher,
                        onClickMiniGameBanner = videoAdHandler,
                        onClickOfferWallBanner = noahHandler,
                        onClickBonusEpisode = pointPresentHandler,
                    )
                }
            }
        }
    }

    // ポイント贈呈
    private val pointPresentHandler: (Int, Int) -> Unit = { titleId: Int, episodeId: Int ->
        trackEvent(AnalyticsEvent.POINTSHOP_TOP_CLICK_BONUS_POINT_PRESENT, null)
        trackEvent(AnalyticsEvent.CLICK_POINT_PRESENT, null)
        interaction?.let { fragmentInteraction ->
            val bundle = Bundle()
            // The title screen opens at the given episode with the point-present episode on top.
            // The other keys get fixed values.
            bundle.putInt("title_id", titleId)
            bundle.putInt("episode_id_to_jump_first", episodeId)
            bundle.putInt("ticket_notice", 0)
            bundle.putInt("transition_source", 0)
            bundle.putInt("tab_id", 0)
            bundle.putBoolean("is_point_present_episode_on_top", true)
            bundle.putInt("comic_id_to_jump_first", -1)
            bundle.putBoolean("transition_from_reservation_push_notification", false)
            val fragment = createTitleScreen()
            fragment.arguments = bundle
            Navigation.showFragment(fragmentInteraction, fragment, false, 6)
        }
    }

    // トランザクション購入
    private val purchaseHandler: (String) -> Unit = { productId: String ->

        viewModel.thumbnails.value?.firstOrNull { it.productId == productId }?.let { asset ->
            val providerType = ShopEventType.fromCode(getStringSetting(6))

            // Runs only when productId matches an asset in thumbnails; an unknown id or an empty
            // list does nothing. The provider's ordinal and the selected index are sent with the
            // check.
            val ordinal = providerType.ordinal
            val pointCount = viewModel.selectedIndex.intValue
            val data = MutableLiveData<Any>()
            // The request posts its mapped result into data. PointShopCheckHandler observes it for
            // the life of the view.
            NetworkManager.request(ShopItemCheckCall(productId, pointCount, ordinal, null) as suspend () -> Any?, ResponseMapper5.checkShopItem, data)
            data.observeLiveData(viewLifecycleOwner, PointShopCheckHandler(providerType, this, productId, asset))

        }
    }

    /**
     * Returns without purchasing when displayNames has no value yet or there is no session.
     * PurchaseResultLambda receives the point count and that value.
     */
    fun purchasePoint(point: Int, purchaseId: String) {

        val currentLimitOfExchangeLearnedPoint = viewModel.displayNames.value ?: return

        MageApplication.mageApplication.karteSession?.apply {
            purchase(
                requireActivity(),
                purchaseId,
                PurchaseResultLambda(this@PointShopFragment, point, currentLimitOfExchangeLearnedPoint, 6)
            )
        }
    }

    /**
     * Opens a WebImageFragment with a fixed page, with both header and footer visible. Nothing
     * happens when interaction is null.
     */
    private val webLauncher: () -> Unit = {
        interaction?.let {
            val bundle = Bundle()
            bundle.putString("url", "https://cdn.example/static/etc/transaction.html")
            bundle.putBoolean("footerInvisible", false)
            bundle.putBoolean("headerInvisible", false)
            val fragment = WebImageFragment()
            fragment.arguments = bundle
            Navigation.showFragment(it, fragment, false, 6)
        }
    }

    // 動画広告
    private val videoAdHandler: (String) -> Unit = { dialogImageUrl: String ->
        trackEvent(AnalyticsEvent.TOP_TOP_CLICK_VIDEOAD, null)
        trackEvent(AnalyticsEvent.CLICK_VIDEO_AD, null)
        miniGameManager.setStatus(dialogImageUrl)
    }

    // Noah広告
    private val noahHandler: () -> Unit = {
        trackEvent(AnalyticsEvent.POINTSHOP_TOP_CLICK_NOAH, null)
        OfferwallLauncher.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shop title is set on every view creation, even when the arguments are invalid.
        interaction?.setTitle(resources.getString(R.string.toolbar_title_shop))

        // Repeats onCreate's condition, so viewModel is only used here when onCreate initialized
        // it.
        if (!hasInvalidArgs && assetType != PurchaseFilter.GOOGLE_PLAY_POINT) {
            BaseToolbarFragment.trackScreen(this, 19)
            trackEvent(AnalyticsEvent.SV_POINTSHOP_TOP, null)

            if (miniGameOpen) {
                // Observed with the fragment's lifecycle, not the view's. The !! throws if the
                // first status is null.
                viewModel.statuses.observeLiveDataOnce(this) {
                    miniGameManager.setStatus(it!!.dialogImageUrl)
                }
                // Reset so that a view recreated later does not reopen the mini game.
                miniGameOpen = false
            }

            MageApplication.mageApplication.karteSession?.let {
                val assetReloader = { viewModel.loadFilter(assetType) }
                // The reload callback is set before queryPurchases, so it is already in place when
                // the query runs.
                it.billingManager.purchaseCallback = assetReloader
                it.billingManager.queryPurchases("inapp")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the billing manager does not keep a lambda that holds this fragment after its
        // view is gone.
        MageApplication.mageApplication.karteSession?.billingManager?.purchaseCallback = null
    }

    override fun resetToolbar() {
        // While the mini game is LOADING, the close is neither tracked nor applied.
        if (miniGameManager.loadingState.value != ResultStatus.LOADING) {
            trackEvent(AnalyticsEvent.POINTSHOP_TOP_CLICK_CLOSE, null)
            super.resetToolbar()
        }
    }

    override val isToolbarVisible: Boolean
        get() = false

    /**
     * Only tracks the close and reports the button as handled.
     */
    override fun handleToolbarButton(toolBarButtonType: Int): Boolean {
        trackEvent(AnalyticsEvent.POINTSHOP_TOP_CLICK_CLOSE, null)
        return true
    }
}
