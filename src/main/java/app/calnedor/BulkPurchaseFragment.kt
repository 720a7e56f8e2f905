/*
 * Hosts the bulk purchase screen, where the user picks episodes to buy together, as a Compose
 * screen inside a toolbar fragment. onCreateView builds the fragment-scoped EvdaNorViewModel from
 * the title id. onViewCreated routes the view model's LiveData into BulkPurchaseHandler cases and
 * dialog results into BulkPurchaseContentLambda cases. The toolbar's confirm action toggles the
 * whole selection. The selection is saved when the view is destroyed and put into the saved state
 * bundle.
 */
package app.calnedor

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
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

class BulkPurchaseFragment : BaseToolbarFragment() {

    override val displayMode = 2
    override val toolbarType = 4
    override val menuLayout = 3

    /** The purchase's AP mode (argument is_ap_mode), which the bulk purchase request sends. */
    val headerLazy: Lazy<Boolean> = lazy { BundleArgumentGetter(this, 0).invoke() as Boolean }
    /** The title's id (argument title_id). */
    private val spanCountLazy: Lazy<Int> = lazy { BundleArgumentGetter(this, 2).invoke() as Int }
    var selectionChanged = false
    /**
     * The base class's confirm action is bound to the select-all toggle defined below.
     */
    override val confirmAction: () -> Unit = ::selectOrDeselectAllEpisodes
    /**
     * Scoped to the host activity, so this ToastViewModel instance is shared with anything else in
     * that activity.
     */
    val toastViewModelLazy = activityViewModels<ToastViewModel>()

    lateinit var viewModel: EvdaNorViewModel

    /**
     * The argument is read on the first call and cached by the lazy.
     */
    fun getSpanCount(): Int = spanCountLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The ViewModelProvider is keyed to this fragment, so a recreated view gets the same
        // EvdaNorViewModel back and the factory runs only on the first request.
        viewModel = ViewModelProvider(
            this,
            ApplicationIdViewModelFactory(
                getSpanCount(),
                MageApplication.getInstance(),
            ),
        )[EvdaNorViewModel::class.java]
        return ComposeView(requireContext()).apply {
            // The composition is disposed only when the view tree's lifecycle owner is destroyed,
            // so detaching the view alone does not end it.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent { BulkPurchaseScreen(this@BulkPurchaseFragment) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewModel is always set here, because onDestroyView only follows a view that
        // onCreateView created.
        viewModel.saveSelection()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved before onCreateView has run, and reading the lateinit then would
        // throw. If the list has no value yet, null is stored under the key.
        if (::viewModel.isInitialized) {
            outState.putIntArray("select_episode_id_list", viewModel.selectedIdsLive.value?.toIntArray())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle("")
        // Observers are tied to viewLifecycleOwner, so each recreated view registers fresh ones
        // and the old ones stop with the old view.
        viewModel.filteredEpisodes.observeLiveData(viewLifecycleOwner) { BulkPurchaseHandler(this, 1).invoke(it) }
        viewModel.selectedCountLive.observeLiveData(viewLifecycleOwner) { BulkPurchaseHandler(this, 2).invoke(it) }
        viewModel.volumeEpisodes.observeLiveData(viewLifecycleOwner) { BulkPurchaseHandler(this, 3).invoke(it) }
        viewModel.titleIdList.observeLiveData(viewLifecycleOwner) { BulkPurchaseHandler(this, 4).invoke(it) }
        viewModel.load()
        // The screen and event tracking run each time the view is created.
        trackScreen(this, 42)
        trackEvent(AnalyticsEvent.SV_BULKPURCHASE_TOP, null)
        // The confirm dialog's buy (code 1) and point shop (code 8), and the completion dialog.
        setFragmentResultListener("request_key_buy_confirm_dialog") { key, bundle ->
            BulkPurchaseContentLambda(this, 2).invoke(key, bundle)
        }
        setFragmentResultListener("request_key_buy_complete_dialog") { key, bundle ->
            BulkPurchaseContentLambda(this, 3).invoke(key, bundle)
        }
    }

    /**
     * This is the toolbar menu action: with every purchasable episode picked it clears the pick,
     * otherwise it picks them all.
     */
    private fun selectOrDeselectAllEpisodes() {
        // The comparison with true also treats a null value as false, so an unset count leads to
        // selecting all.
        if (viewModel.selectedCountLive.value == true) {
            viewModel.selectedIds.value = emptyList()
        } else {
            viewModel.updateSelectedIds()
        }
    }

    /**
     * The buy button: once the title is there, BulkPurchaseHandler's last case checks the pick and
     * opens the confirm dialog.
     */
    fun observeSelection() = viewModel.filteredEpisodes.observeLiveDataOnce(viewLifecycleOwner) {
        // BulkPurchaseHandler case 5 runs only for a non-null list.
        if (it != null) BulkPurchaseHandler(this, 5).invoke(it)
    }
}
