package app.calnedor

import app.R
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.ui.support.observeLiveData
import app.ui.support.observeLiveDataOnce
import app.viewmodel.ApplicationIdViewModelFactory
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.ToastViewModel
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.app.MageApplication
import java.text.NumberFormat

class BulkPurchaseFragment : BaseToolbarFragment() {

    override val displayMode = 2
    override val toolbarType = 4
    override val menuLayout = 3

    private val headerLazy: Lazy<Int> = lazy { mage.utils.PxUtil.dp2px(48.0f, requireContext()) }
    private val spanCountLazy: Lazy<Int> = lazy { 4 }
    private var selectionChanged = false
    override val confirmAction: () -> Unit = ::selectOrDeselectAllEpisodes
    override val isToolbarVisible: Boolean
        get() = false
    private val toastViewModel by activityViewModels<ToastViewModel>()

    private lateinit var viewModel: EvdaNorViewModel

    private val spanCount: Int
        get() = spanCountLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view model is scoped to this fragment, not its view, so it outlives view teardown.
        // It is created here because onViewCreated, onDestroyView and onSaveInstanceState all read
        // the lateinit property.
        viewModel = ViewModelProvider(
            this,
            ApplicationIdViewModelFactory(
                spanCount,
                MageApplication.getInstance(),
            ),
        )[EvdaNorViewModel::class.java]
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // The screen gets a provider lambda and reads the view model only when it invokes it.
            setContent { BulkPurchaseScreen({ viewModel }) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, such as moving to the back stack, while the view model
        // itself stays alive.
        viewModel.saveSelection()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no selection value has been posted yet.
        outState.putIntArray("select_episode_id_list", viewModel.selectedIdsLive.value?.toIntArray())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle("")
        // The observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered again when the view is recreated.
        viewModel.filteredEpisodes.observeLiveData(viewLifecycleOwner, this::EpisodeListBulkAction)
        viewModel.selectedCountLive.observeLiveData(viewLifecycleOwner, this::RefreshSelectedCount)
        viewModel.volumeEpisodes.observeLiveData(viewLifecycleOwner, this::LoadError)
        viewModel.purchasableLive.observeLiveData(viewLifecycleOwner, this::noResultsFound)
        viewModel.evdaNorEnabledLive.observeLiveData(viewLifecycleOwner, this::updateBulkButtonState)
        viewModel.load()
        trackScreen(42)
        trackEvent(AnalyticsEvent.SV_BULKPURCHASE_TOP, null)
        // Position 1 starts the purchase. Any other value closes both dialogs, including a missing
        // key, which getInt reads as 0.
        setFragmentResultListener("request_key_buy_confirm_dialog") { _, bundle ->
            if (bundle.getInt("event_click_position") == 1) {
                startBuy()
            } else {
                trackEvent(AnalyticsEvent.SV_BULKPURCHASE_SELECT_BOTTOM_CLOSE)
                BaseDialogFragment.dismiss(parentFragmentManager, "dialog_buy_confirm")
                BaseDialogFragment.dismiss(parentFragmentManager, "dialog_buy_progress")
            }
        }
        // Position 1 sends the back-to-top result to the parent and closes this screen. Position 2
        // only dismisses the completion dialog so buying can continue. Other values are ignored.
        setFragmentResultListener("request_key_buy_complete_dialog") { _, bundle ->
            if (bundle.getInt("event_click_position") == 1) {
                trackEvent(AnalyticsEvent.SV_BULKPURCHASE_RESULT_TO_TOP)
                parentFragmentManager.setFragmentResult("request_key_back_to_top", bundleOf("arg_key_back_to_top" to 1))
                finish()
            } else if (bundle.getInt("event_click_position") == 2) {
                trackEvent(AnalyticsEvent.SV_BULKPURCHASE_RESULT_CONTINUE_PURCHASE)
                BaseDialogFragment.dismiss(parentFragmentManager, "dialog_buy_complete")
            }
        }
    }

    /**
     * This is the toolbar menu action. It does nothing until the episode list has loaded as a
     * Success.
     */
    private fun selectOrDeselectAllEpisodes() {
        val state = viewModel.filteredEpisodes.value ?: return
        if (state !is NetworkResult.Success) return

        val successState = state as NetworkResult.Success
        when (successState.data.selectAllMode) {
            EvdaNorViewModel.SelectAllMode.SELECT -> {
                selectAllEpisodes()
                trackEvent(AnalyticsEvent.SV_BULKPURCHASE_SELECT_TOP_SELECT)
            }
            EvdaNorViewModel.SelectAllMode.DESELECT -> {
                deselectAllEpisodes()
                trackEvent(AnalyticsEvent.SV_BULKPURCHASE_SELECT_TOP_CANCEL)
            }
        }
    }

    private fun selectAllEpisodes() {
        // Only UNPURCHASED episodes are selected. The list is empty when the episode list is not a
        // Success.
        val selectable = (viewModel.filteredEpisodes.value as? NetworkResult.Success)
            ?.data?.episodes?.filter { it.purchaseInfo == Episode.PurchaseInfo.UNPURCHASED }
            ?.map { it.id }
            ?: emptyList()
        viewModel.selectMultipleEpisodes(selectable)
    }

    private fun deselectAllEpisodes() {
        viewModel.deselectMultipleEpisodes(viewModel.selectedIdsLive.value)
    }

    /**
     * NotEnabled and NoEpisode both send the close result, finish and show an error toast.
     * NoEpisode also passes the volume title and posts an API log.
     */
    private fun noResultsFound(state: EvdaNorViewModel.EvdaNorPageState) {
        when (state) {
            EvdaNorViewModel.EvdaNorPageState.NotEnabled -> {
                parentFragmentManager.setFragmentResult("request_key_close_bulk_buy", bundleOf())
                finish()
                BaseToolbarFragment.showToast(this, ToastMessage.ToastType.ERROR, getString(R.string.error_message_on_alert_title), getString(R.string.bulk_purchase_rollout_error_message), true)
            }
            EvdaNorViewModel.EvdaNorPageState.NoEpisode -> {
                parentFragmentManager.setFragmentResult("request_key_close_bulk_buy", bundleOf("arg_key_title_purchased_volume" to viewModel.dataLiveData.value!!.title))
                finish()
                BaseToolbarFragment.showToast(this, ToastMessage.ToastType.ERROR, getString(R.string.error_message_on_alert_title), getString(R.string.error_message_for_volume_episodes_list_is_empty), true)
                viewModel.postEvdaNorNoEpisodeApiLog()
            }
            EvdaNorViewModel.EvdaNorPageState.Success -> Unit
        }
    }

    /**
     * Every result other than Success closes the screen. Connection, server and authorization
     * errors show the generic API message. Other errors show their own message. A non-Error,
     * non-Success result also gets the generic message.
     */
    private fun LoadError(result: NetworkResult<EvdaNorViewModel.EvdaNorState>) {
        if (result is NetworkResult.Success) return
        parentFragmentManager.setFragmentResult("request_key_close_bulk_buy", bundleOf())
        finish()
        if (result is NetworkResult.Error) {
            val error = result.error
            when (error) {
                is DefaultError.ConnectionError, is DefaultError.ServerError, is AuthorizationError -> {
                    showToast(this, ToastType.ERROR, getString(R.string.bulk_purchase_title), getString(mage.R.string.mage_api_error_message), null, true)
                }
                else -> {
                    showToast(this, ToastType.ERROR, getString(mage.R.string.mage_api_error_message_title), error.showErrorMessage, null, true)
                }
            }
        } else {
            showToast(this, ToastType.ERROR, getString(R.string.bulk_purchase_title), getString(mage.R.string.mage_api_error_message), null, true)
        }
    }

    /**
     * SELECT mode shows the select-all icon and label, and any other mode shows deselect-all. A
     * null state leaves the toolbar unchanged.
     */
    private fun EpisodeListBulkAction(evdaNorState: EvdaNorViewModel.EvdaNorState?) {
        if (evdaNorState != null) {
            evdaNorState.getSelectAllMode().let { mode ->
                val icon = if (mode == EvdaNorViewModel.SelectAllMode.SELECT) {
                    mage2.R.drawable.ic_select_all
                } else {
                    mage2.R.drawable.ic_deselect_all_2_2
                }
                val titleId = if (mode == EvdaNorViewModel.SelectAllMode.SELECT) {
                    mage2.R.string.select_all
                } else {
                    mage2.R.string.deselect_all
                }
                toolbarWidget.setButtonIcon(ToolbarWidget.ButtonType.MENU, icon, getString(titleId))
            }
        }
    }

    private fun updateBulkButtonState(value: Boolean) {
        if (value) {
            toolbarWidget.showButton(ToolbarWidget.ButtonType.MENU)
        } else {
            toolbarWidget.hideButton(ToolbarWidget.ButtonType.MENU)
        }
    }

    companion object {
        /**
         * Applies the selectedEpisodeIds of a Success result to the view model and sets
         * selectionChanged.
         */
        fun observeSelection(fragment: BulkPurchaseFragment) = fragment.viewModel.filteredEpisodes.observeLiveDataOnce(fragment.viewLifecycleOwner,
        ) {
            if (it is NetworkResult.Success<EvdaNorViewModel.EvdaNorState>) {
                fragment.viewModel.selectMultipleEpisodes(it.data.selectedEpisodeIds)
                fragment.selectionChanged = true
            }
        }
    }

    /**
     * The label depends on the state. When autoSelectMode is set, its position and name go into a
     * bundle. When manualSelect is null or the preference is off, an empty selection gives NONE.
     * Otherwise an empty selection reads as "buy all".
     */
    private fun RefreshSelectedCount(list: List<Int>) {
        val state = viewModel.filteredEpisodes.value ?: return
        if (state !is NetworkResult.Success) return

        val successState = state as NetworkResult.Success
        with(successState.data) {
            when {
                autoSelectMode != null -> {
                    to.tooltipContentDescription =
                        bundleOf("event_click_position" to autoSelectMode?.position, "event_bulk_buy_content" to autoSelectMode?.name)
                }
                manualSelect == null || !viewModel.getEvdaNorEnabledPreference() -> {
                    if (list.isEmpty()) {
                        evdaNorLabel.getTabTitleResource(EvdaNorViewModel.EvdaNorState.EvdaNorLabel.NONE)
                        return
                    }
                    // The count uses the default locale's grouping, so 1234 becomes "1,234" in a
                    // US locale.
                    val text = getString(
                        mage2.R.string.bulk_purchase_button_n,
                        NumberFormat.getInstance().format(high),
                    )
                    evdaNorLabel.getTabTitleResource(EvdaNorViewModel.EvdaNorState.EvdaNorLabel.Normal(text))
                }
                else -> {
                    val text: String = if (list.isEmpty()) {
                        getString(mage2.R.string.bulk_purchase_buy_all)
                    } else {
                        getString(mage2.R.string.bulk_purchase_button_n, NumberFormat.getInstance().format(high))
                    }
                    evdaNorLabel.getTabTitleResource(EvdaNorViewModel.EvdaNorState.EvdaNorLabel.Normal(text))
                }
            }
        }
    }
}
