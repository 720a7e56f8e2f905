/*
 * Hosts the bookcase screen as a Compose view and runs it in one of two modes, fixed when the
 * fragment is constructed from the application's activity callbacks. onCreateView creates four
 * view models scoped to this fragment, which BookcaseScreen reads, so everything after it can rely
 * on them being set. In purchased mode onViewCreated picks the purchased-list sort from the view
 * model's sort name and loads that list. Otherwise it records the display time, follows the
 * bookshelf tab, loads favorites and history, and reloads the purchased list whenever shop data
 * changes.
 */
package app.bookcase

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import app.database.DatabaseProvider
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.livedata.observeEvents
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.prefs.AppPreferences
import app.repository.FetchPurchasedTitles
import app.repository.PurchasedTitlesMapper
import app.ui.support.observeLiveData
import app.ui.support.observeLiveDataOnce
import ui.extensions.AppUtils
import app.viewer.ShopDataHolder
import app.viewmodel.BookViewModelFactory
import app.viewmodel.BookshelfViewModel
import app.viewmodel.FavoriteViewModel
import app.viewmodel.HistoryViewModel
import app.viewmodel.HistoryViewModelFactory
import app.viewmodel.NewInstanceViewModelFactory
import app.viewmodel2.PagingStateViewModel
import app.viewmodel2.PurchasedTopViewModelFactory
import app.webview.BaseToolbarFragment
import app.deeplink.ToolbarController
import com.calvotor.mage2.R
import mapping.MovieStateMapper

class BookcaseFragment : BaseToolbarFragment() {

    /**
     * Read once per instance at construction; it decides the tab ids, toolbar visibility and which
     * branch onResume and onViewCreated take.
     */
    val isPurchasedMode = AppUtils.getMageApplication().activityCallbacks.isFreeMode

    /**
     * Purchased mode swaps the two ids: left 2 and right 1, otherwise left 1 and right 2.
     */
    private val leftTabId = if (isPurchasedMode) 2 else 1
    private val rightTabId = if (isPurchasedMode) 1 else 2

    override val confirmAction: () -> Unit = ::onSearchClick

    /**
     * Hands the left tab id, 1 or 2, to the base class.
     */
    override val menuLayout: Int get() {
        return leftTabId
    }

    override val toolbarType: Int get() {
        return rightTabId
    }

    override val displayMode: Int get() {
        return 1
    }

    override val isToolbarVisible: Boolean get() {
        return !isPurchasedMode
    }

    lateinit var bookcaseViewModel: BookshelfViewModel
    lateinit var purchasedTopViewModel: PagingStateViewModel
    lateinit var favoriteViewModel: FavoriteViewModel
    lateinit var titleViewedHistoryViewModel: HistoryViewModel

    /**
     * In normal mode, reselects the tab held by the bookshelf view model when the fragment
     * returns; a null value leaves the toolbar unchanged.
     */
    override fun onResume() {
        super.onResume()
        if (!isPurchasedMode) {
            val tab = bookcaseViewModel.bookshelfItems.value as Int?
            if (tab != null) {
                selectTab(tab)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        interaction?.setTitle(getString(R.string.toolbar_title_bookcase))
        // Purchased mode always starts on tab 1. Otherwise the "tab_id" argument wins and the
        // saved preference is used only when arguments is null; a bundle without that key yields 0
        // from getInt.
        val tabId = when {
            isPurchasedMode -> 1
            else -> arguments?.getInt("tab_id")
                ?: AppPreferences.bookcaseSelectedTab
        }
        // ViewModelProvider keyed on this fragment returns the existing instance when the view is
        // recreated, so tabId only takes effect on first creation.
        bookcaseViewModel = ViewModelProvider(
            this,
            BookViewModelFactory(tabId)
        )[BookshelfViewModel::class.java]

        purchasedTopViewModel = ViewModelProvider(
            this,
            PurchasedTopViewModelFactory(AppUtils.getMageApplication(), isPurchasedMode)
        )[PagingStateViewModel::class.java]

        favoriteViewModel = ViewModelProvider(
            this,
            NewInstanceViewModelFactory()
        )[FavoriteViewModel::class.java]

        titleViewedHistoryViewModel = ViewModelProvider(
            this,
            HistoryViewModelFactory()
        )[HistoryViewModel::class.java]

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BookcaseScreen(this@BookcaseFragment) }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isPurchasedMode) {
            interaction?.setTabSelection(1)

            // Takes the first code from MovieStateMapper.values(5) whose purchased sort name
            // equals the view model's sort order name; with no match the code is 0 and page keeps
            // its current value.
            val sortCode = MovieStateMapper.values(5).firstOrNull {
                MovieStateMapper.purchasedSortName(it) == purchasedTopViewModel.sortOrder.name
            } ?: 0
            if (sortCode != 0) purchasedTopViewModel.page = sortCode

            // executeDatabase also adds the first request as a source of the view model's
            // repository.
            reloadPurchasedList(fromLoadMore = true, executeDatabase = true)
        } else {
            AppPreferences.lastDisplayedBookcaseTime = System.currentTimeMillis()
            interaction?.reset()

            // distinctUntilChanged keeps repeated emissions of the same tab from re-running
            // tracking and toolbar updates.
            bookcaseViewModel.bookshelfItems.distinctUntilChanged().observeLiveData(viewLifecycleOwner) { tabOrder ->
                selectTab(tabOrder as Int)
            }

            // Before the favorites view model has completed, waits once for its first result;
            // afterwards it loads from the database and reacts to every event. Both paths end in
            // reloading favorite titles.
            if (!favoriteViewModel.completed.value) {
                favoriteViewModel.resultLiveData.observeLiveDataOnce(viewLifecycleOwner) {
                    observeFavoriteData()
                }
            } else {
                favoriteViewModel.loadFromDatabase()
                    .observeEvents(viewLifecycleOwner) {
                        observeFavoriteData()
                    }
            }

            // Every shop data emission reloads the purchased list from scratch with clearItems
            // set.
            ShopDataHolder.resultLiveData.observeLiveData(viewLifecycleOwner) {
                reloadPurchasedList(clearItems = true)
            }

            reloadPurchasedList(fromLoadMore = true)

            titleViewedHistoryViewModel.loadItems()
        }

        // The empty handler consumes results under this key without effect.
        setFragmentResultListener("okDialogexecuteSupport") { _, _ -> }

        // The favorite and history dialogs' results carry the title they were opened for.
        setFragmentResultListener("request_key_favorite_menu_dialog_pinning", BookcaseFavoriteLambda(this, 4))

        setFragmentResultListener("request_key_favorite_menu_dialog_remove_pin", BookcaseFavoriteLambda(this, 5))

        setFragmentResultListener("request_key_favorite_menu_dialog_delete", BookcaseFavoriteLambda(this, 6))

        setFragmentResultListener("request_key_viewed_history_confirm_delete", BookcaseFavoriteLambda(this, 7))

        setFragmentResultListener("request_key_viewed_history_confirm_all_delete", BookcaseFavoriteLambda(this, 8))
    }

    /**
     * 購入済みタイトル一覧を読み込みます。
     *
     * @param fromLoadMore trueならば読み込み済みの件数分を追加で要求する
     */
    @SuppressLint("CheckResult")
    fun reloadPurchasedList(
        fromLoadMore: Boolean = false,
        clearItems: Boolean = false,
        executeDatabase: Boolean = false
    ) {
        var requestTitles: LiveData<*>? = null
        // A request is issued only while the view model reports loading without an error, or when
        // more items or a clear are asked for; otherwise requestTitles stays null and nothing is
        // observed.
        val isLoading =
            !purchasedTopViewModel.hasError.value && purchasedTopViewModel.isLoading.value
        if (isLoading || fromLoadMore || clearItems) {
            val comicList = purchasedTopViewModel.comicList
            // Example: with 30 items loaded, fromLoadMore asks for 131 items from offset 0, while
            // a plain reload during loading asks for 101 from offset 30.
            val pageSize = if (fromLoadMore) 101 + comicList.value.size else 101
            purchasedTopViewModel.requestedCount = pageSize
            val totalPageSize =
                if (fromLoadMore || clearItems) 0 else comicList.value.size
            val sort = purchasedTopViewModel.page
            // Sorts 4 and 5 read from the local database through DownloadedTitlesQuery; every
            // other sort goes to the network through FetchPurchasedTitles.
            val isDatabase = sort == 5 || sort == 4

            if (isDatabase) {
                requestTitles = DatabaseProvider.getParametersDatabase(null).query(
                    DownloadedTitlesQuery(sort),
                    null
                )
            } else {
                requestTitles = NetworkManager.request(
                    FetchPurchasedTitles(pageSize, totalPageSize, sort, null) as suspend () -> Any?,
                    PurchasedTitlesMapper
                )
            }

            if (executeDatabase) {
                requestTitles.toMediatorLiveData().let { purchasedTopViewModel.repository.addSource(it) }
            }

            // With hasError true, the isLoading check above is false on later calls until the view
            // model changes these flags.
            purchasedTopViewModel.hasError.value = true
        }

        // Only the first result is handled; the handler receives the paging flags with mode 0.
        requestTitles?.observeOnce(viewLifecycleOwner) { result ->
            BookcaseResultHandler(this, fromLoadMore, clearItems, 0)(result)
        }
    }

    /**
     * @param id タブ位置のid。ID。
     */
    fun selectTab(id: Int) {
        // Tab 2 selects toolbar type 3, while tabs 0, 1 and any other id select 2; only ids 0, 1
        // and 2 record a screen.
        var tabSelection = 2
        when (id) {
            0 -> trackScreen(7)

            1 -> trackScreen(14)

            2 -> {
                trackScreen(17)
                tabSelection = 3
            }
        }
        interaction?.setTabSelection(tabSelection)
        setToolbarEnabled(true)
    }

    private fun showDeleteCompletedDialog() {
        val title = resources.getString(R.string.common_dialog_title_confirm)
        val message = resources.getString(R.string.bookcase_delete_done_message)
        // Shown only through the host interaction, so nothing appears when interaction is null.
        val dialog = DialogFactory.createDialogByText(title, message, false, DialogType.DIALOG_OK)
        interaction?.showDialog(dialog)
    }

    private fun observeFavoriteData() {
        // Every event from reloadTitles goes to BookcaseClickHandler with code 12.
        favoriteViewModel.reloadTitles().observeEvents(viewLifecycleOwner) { response ->
            BookcaseClickHandler(this, 12)(response)
        }
    }

    /**
     * Each page event goes to the result handler in mode 1, with toggle and fromNormal in the
     * places reloadPurchasedList uses for its paging flags.
     */
    fun observeFavoriteToggle(toggle: Boolean, fromNormal: Boolean) {
        favoriteViewModel.loadPage(toggle).observeEvents(viewLifecycleOwner) { response ->
            BookcaseResultHandler(this, toggle, fromNormal, 1)(response)
        }
    }

    /** The forms this fragment calls the base's and the host's members in. */
    private fun trackScreen(screenName: Int) = trackScreen(this, screenName)
    /**
     * A tab selection is passed straight on as the host's toolbar type, so selectTab's values 2
     * and 3 are toolbar types.
     */
    private fun ToolbarController.setTabSelection(type: Int) = setToolbarType(type)

    /** The forms the handler classes call these in. */
    companion object {
        fun showDeleteDoneDialog(owner: BookcaseFragment) = owner.showDeleteCompletedDialog()
        fun observeFavoriteToggle(owner: BookcaseFragment, toggle: Boolean, fromNormal: Boolean) =
            owner.observeFavoriteToggle(toggle, fromNormal)
        fun observeFavoriteData(owner: BookcaseFragment) = owner.observeFavoriteData()
    }
}
