/*
 * Hosts the bulk-purchase screen for one title. It builds a fragment-scoped ComicListViewModel
 * from the title id, renders ComicListScreen in a ComposeView, and feeds the view model's LiveData
 * to PurchaseDialogObserver instances that are told apart by numeric codes. Results from the
 * confirm and complete dialogs come back through fragment result listeners. These either run the
 * purchase, open the point shop, or queue a point toast on the activity-scoped ToastViewModel and
 * then go back. viewModel is assigned only in onCreateView, so onViewCreated and both listeners
 * depend on that call having run first.
 */
package app.comic.bulkpurchase

import analytics.AnalyticsEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity as ToastMessage
import app.ui.support.observeLiveData
import app.ui.support.observeLiveDataOnce
import app.viewmodel.ComicListViewModelFactory
import app.viewmodel.ComicListViewModel
import app.viewmodel.ToastViewModel
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import profile.PointShopFragment
import app.theme.AppTheme
import ui.extensions.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.NumberFormat

class BulkPurchaseFragment : BaseToolbarFragment() {
    var isInitialized = false
    private val primaryColumns = 2
    private val secondaryColumns = 5

    lateinit var viewModel: ComicListViewModel
    /**
     * Bound reference created once, so confirmAction returns the same function instance on every
     * read.
     */
    private val allComicsClickHandler = ::onAllComicsClick
    private val spanCount = 3
    /**
     * Read lazily from the fragment arguments and falls back to 0 when there are no arguments.
     */
    val titleId by lazy { arguments?.getInt("title_id") ?: 0 }
    /**
     * Activity-scoped, so a queued toast outlives this fragment, which the complete-dialog
     * listener pops right after enqueuing.
     */
    private val pointViewModel: ToastViewModel by activityViewModels()

    /**
     * The toolbar overrides return fixed values: 2 here, 5 for toolbarType and 3 for menuLayout.
     */
    override val displayMode: Int
        get() = primaryColumns

    override val toolbarType: Int
        get() = secondaryColumns

    override val menuLayout: Int
        get() = spanCount

    override val confirmAction: () -> Unit
        get() = allComicsClickHandler

    override val isBottomNavigationVisible: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val titleId = titleId
        val factory = ComicListViewModelFactory(titleId, AppUtils.getMageApplication())
        // The provider is scoped to this fragment, so a recreated view gets the existing
        // ComicListViewModel back from the store; the factory and its titleId matter only on first
        // creation.
        viewModel = ViewModelProvider((this), (factory)).get(ComicListViewModel::class.java)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(null, false, false, false, false, false) {
                    ComicListScreen(
                        titleId,
                        viewModel,
                        EvdaNorTrackingAction(this@BulkPurchaseFragment, 0),
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.applyFilter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // onSaveInstanceState can run before onCreateView has assigned the lateinit property, and
        // reading it at that point would throw.
        if (::viewModel.isInitialized) {
            // Stores the current id list as an int array, or null when the LiveData holds no value
            // yet.
            outState.putIntArray("select_comic_id_list", viewModel.idsSourceLiveData.value?.toIntArray())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the toolbar title; nothing happens when interaction is null.
        interaction?.setToolbarTitle("")

        viewModel.comicsCountMediator.observeLiveData(viewLifecycleOwner, PurchaseDialogObserver(this, 2))

        // An observer that ignores its values still keeps this LiveData observed for as long as
        // the view lives.
        viewModel.detailsSourceLiveData.observeLiveData(viewLifecycleOwner) { }

        viewModel.comicListLiveData.observeLiveData(viewLifecycleOwner, PurchaseDialogObserver(this, 3))

        viewModel.pendingMediatorAlias.observeLiveData(viewLifecycleOwner) { }

        viewModel.loadingSourceLiveData.observeLiveData(viewLifecycleOwner, PurchaseDialogObserver(this, 5))

        // Loading starts only after every observer above is attached to viewLifecycleOwner.
        viewModel.loadData()

        // 一括購入確認ダイアログの結果
        setFragmentResultListener("request_key_buy_confirm_dialog") { _, bundle ->
            val resultCode = bundle.getInt("fragment_result_code")
            // Only codes 1 and 8 act; any other result code is ignored.
            when (resultCode) {
                1 -> {
                    val rentalCount = viewModel.rentalMediator.value
                    if (rentalCount != null) {
                        // The purchase goes ahead only when the rental amount does not exceed the
                        // other value, with null read as 0. For example, 300 against 500
                        // purchases, while 300 against null opens the point shop. A null
                        // rentalMediator value does nothing at all.
                        if (rentalCount <= (viewModel.errorSourceLiveData.value ?: 0)) {
                            viewModel.applyFilter()
                            // applyFilter runs first, then the dialog observer with code 1 is
                            // registered through the once-only helper.
                            viewModel.comicsCountMediator.observeLiveDataOnce(viewLifecycleOwner, PurchaseDialogObserver(this, 1))
                        }
                        // ポイント不足
                        else {
                            interaction?.let {
                                val args = Bundle()
                                args.putInt("asset_type", 0)
                                args.putBoolean("is_show_error_dialog", false)
                                args.putBoolean("mini_game_open", false)
                                val fragment = PointShopFragment()
                                fragment.arguments = args
                                // Opens the point shop with asset_type 0 and both flags false;
                                // branch 8 below builds exactly the same arguments.
                                Navigation.showFragment(it, fragment, false, 6)
                            }
                        }
                    }
                }
                8 -> {
                    // ポイント購入
                    interaction?.let {
                        val args = Bundle()
                        args.putInt("asset_type", 0)
                        args.putBoolean("is_show_error_dialog", false)
                        args.putBoolean("mini_game_open", false)
                        val fragment = PointShopFragment()
                        fragment.arguments = args
                        Navigation.showFragment(it, fragment, false, 6)
                    }
                }
            }
        }

        // 一括購入完了ダイアログの結果
        setFragmentResultListener("request_key_buy_complete_dialog") { _, _ ->
            var point = 0
            // point becomes the sum only when both values are present, e.g. 30 and 20 give 50. If
            // either is null it stays 0, and no toast is queued.
            val badgeCount = viewModel.badgeMediator.value
            if (badgeCount != null) {
                val statusCount = viewModel.statusMediator.value
                if (statusCount != null) {
                    point = statusCount + badgeCount
                }
            }

            if (point > 0) {
                // NumberFormat uses the default locale, so 1200 is shown as "1,200" under an
                // English locale.
                pointViewModel.enqueue(ToastMessage(String.format(getString(R.string.common_point_get_message),
                    NumberFormat.getNumberInstance().format(point)), DialogType.GET_POINT, null))
            }

            // Goes back whether or not a toast was queued.
            interaction?.goBack()
        }

        BaseToolbarFragment.trackScreen(this, 44)
        trackEvent(AnalyticsEvent.TITLEDETAIL_COMIC_BULKPURCHASE,
            mapOf("title" to titleId)
        )
    }

    private fun onAllComicsClick() {
        viewModel.toggleAll()
    }

    /** Opens the confirm dialog for the title once it is loaded (PurchaseDialogObserver's last case). */
    fun observeSelectionState() {
        // Registers the dialog observer with code 6 through the once-only helper.
        viewModel.comicsCountMediator.observeLiveDataOnce(viewLifecycleOwner, PurchaseDialogObserver(this, 6))
    }

}
