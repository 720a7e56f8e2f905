/*
 * Shows search results for a query passed in fragment arguments: search_type picks the kind of
 * search, and search_word or search_id supplies its key. On view creation, it sets the toolbar
 * title, stores the keyword in the fragment-scoped view model, loads results and starts watching
 * the window's visible height. loadSearchResults maps the type to a view model query, guarded by
 * the view model's isRefreshing flag so only one load runs at a time, and hands each emitted value
 * to SearchResultsCallback. The Compose screen built in onCreateView chooses its layout from the
 * same type.
 */
package search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import app.ads2.createUnsafeLazy
import mapper.SearchNameMapper
import app.ui.support.observeLiveData
import app.viewmodel.SearchViewModel

class SearchResultFragment : BaseToolbarFragment() {

    /**
     * getInt returns 0 when arguments exist but lack the key, so null appears only when there are
     * no arguments. A value of 0 matches no numbered branch and lands in the else branches.
     */
    private val searchTypeState: Lazy<Int?> = createUnsafeLazy {
        arguments?.getInt("search_type")
    }

    private val searchIdState: Lazy<Int?> = createUnsafeLazy {
        val id = arguments?.getInt("search_id")
        id
    }

    /**
     * The view model is scoped to this fragment, so loaded results outlive a recreated view while
     * the fragment stays alive; the resultList check in onViewCreated relies on this.
     */
    private val viewModelState: Lazy<SearchViewModel> =
        createUnsafeLazy { ViewModelProvider(this)[SearchViewModel::class.java] }

    val viewModel: SearchViewModel
        get() = viewModelState.value

    fun loadSearchResults(isFirstLoad: Boolean) {
        // 既にデータのロード中であればここで処理を終了する
        if (viewModel.isRefreshing.value) {
            return
        }
        // データのロードを始めることを明示するフラグを立てる
        viewModel.isRefreshing.value = true
        // Types 2 to 5 all call loadSort with the search id and differ only in sortType (3, 0, 1,
        // 2). Types 2 to 5 and 7 need a searchId; a missing id, or a type outside 1 to 7, yields
        // null and ends the call.
        val source = when (searchType) {
            // キーワード検索
            1 -> viewModel.loadSearch(searchWord, viewModel.getItemCount(isFirstLoad))

            // キーワードタグ検索
            2 -> searchId?.let { sortId ->
                viewModel.loadSort(
                    sort = sortId,
                    page = viewModel.getItemCount(isFirstLoad),
                    sortType = 3
                )
            }
            // ジャンル検索
            3 -> searchId?.let { sortId ->
                viewModel.loadSort(
                    sort = sortId,
                    page = viewModel.getItemCount(isFirstLoad),
                    sortType = 0
                )
            }
            4 -> searchId?.let { sortId ->
                viewModel.loadSort(
                    sort = sortId,
                    page = viewModel.getItemCount(isFirstLoad),
                    sortType = 1
                )
            }
            5 -> searchId?.let { sortId ->
                viewModel.loadSort(
                    sort = sortId,
                    page = viewModel.getItemCount(isFirstLoad),
                    sortType = 2
                )
            }
            6 -> viewModel.relatedTitles(searchWord, viewModel.getItemCount(isFirstLoad))
            7 -> searchId?.let { sortId ->
                viewModel.searchHitTitles(sortId, viewModel.getItemCount(isFirstLoad))
            }
            else -> null
        } ?: return

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // isRefreshing is cleared after every emitted value, which lets the next page load
        // through.
        source.observeLiveData(viewLifecycleOwner) {
            SearchResultsCallback(this, isFirstLoad)(it)
            // 読み込みが終わったらロード中フラグを落とす
            viewModel.isRefreshing.value = false
        }
    }

    /**
     * 検索結果画面表示
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ツールバータイトル表示
        when (searchType) {
            1 ->
                interaction?.setToolbarTitle(
                    getString(R.string.toolbar_title_title_search)
                )

            7 ->
                interaction?.setToolbarTitle(
                    getString(R.string.toolbar_title_title_search)
                )

            // その他
            else -> {
                // タイトルセット
                if (searchWord.isBlank()) {
                    // With no arguments, searchId is null and no title is set at all.
                    searchId?.let { id ->
                        when (searchType) {
                            // キーワード検索
                            2 -> (viewModel.getRepository().getKeywordList()
                                    .map(SearchNameMapper(id, 3))).observeLiveData(
                                owner = viewLifecycleOwner,
                                observer = { keyword: String? ->
                                    if (keyword.isNullOrEmpty()) {
                                        interaction?.setToolbarTitle(
                                            getString(R.string.toolbar_title_title_search)
                                        )
                                    } else {
                                        interaction?.setToolbarTitle(keyword)
                                    }
                                }
                            )

                            // ジャンル検索
                            3 -> (viewModel.getRepository().getGenreList()
                                    .map(SearchNameMapper(id, 2))).observeLiveData(
                                owner = viewLifecycleOwner,
                                observer = { genre: String? ->
                                    if (genre.isNullOrEmpty()) {
                                        interaction?.setToolbarTitle(
                                            getString(R.string.toolbar_title_title_search)
                                        )
                                    } else {
                                        interaction?.setToolbarTitle(genre)
                                    }
                                }
                            )

                            else ->
                                interaction?.setToolbarTitle(
                                    getString(R.string.toolbar_title_title_search)
                                )
                        }
                    }
                } else {
                    interaction?.setToolbarTitle(searchWord)
                }
            }
        }

        viewModel.keywordState.value = searchWord

        viewModel.loadResults(requireContext())
        // Passing resultList.isEmpty() makes this a first load only when the view model holds no
        // results, such as for a new fragment. When results are already kept, the load is not
        // treated as the first one.
        loadSearchResults(viewModel.resultList.isEmpty())

        // キーワード検索の場合のみ実行する
        if (searchType == 1) {
            // Only the free-word type runs this extra search, and it uses the application context.
            viewModel.search(
                MageApplication.mageApplication.applicationContext,
                searchWord,
                true
            )
        }

        // 検索履歴削除確認ダイアログの結果を受けるようリスナーをセット
        childFragmentManager.setFragmentResultListener(
            "requestKeySearchHistoryDeleteConfirmDialog",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.getRepository().initDatabase(requireContext())
        }

        //windowの表示領域の高さを取得する
        val rootView = view.rootView
        // Holds the last measured visible height; it is null until the first layout pass, which
        // only records a value.
        var windowHeight: Int? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val height = rect.height()
            val previousHeight = windowHeight
            // 表示領域が広がった時に入力欄のフォーカスを外す
            if (previousHeight != null && height > previousHeight) {
                editTextUnFocused()
            }
            windowHeight = height
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        //Lifecycleのライフサイクルが終わるとonGlobalLayoutListenerの処理も終わる
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing the listener when the view lifecycle reaches ON_DESTROY keeps it
                    // from outliving the view it measures.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            }
        )
    }

    /**
     * The unfocus routine is reused as the base class's confirm action.
     */
    override val confirmAction: () -> Unit = ::editTextUnFocused

    /**
     * The same value 3 is passed to setDisplayMode when the input loses focus.
     */
    override val displayMode: Int = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ページタイプで出し分けする
        val pageType = PageType.values().firstOrNull { it.id == searchType }
            ?: PageType.values().first()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed,
            // matching the fragment's view lifetime.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SearchResultScreen(this@SearchResultFragment, pageType)
            }
        }
    }

    /**
     * 画面が消える時に読み込み中フラグを落とす
     */
    override fun onPause() {
        super.onPause()
        // Only isLoading is cleared here; isRefreshing is left to the load observer.
        viewModel.isLoading.value = false
    }

    val searchWord: String
        get() = arguments?.getString("search_word") ?: ""

    val searchId: Int?
        get() = searchIdState.value

    val searchType: Int?
        get() = searchTypeState.value

    /**
     * 検索入力欄のフォーカスが外れた状態にする
     */
    fun editTextUnFocused() {
        // Clears isLoading, sets toolbar type 1, removes the toolbar button and restores display
        // mode 3.
        viewModel.isLoading.value = false
        interaction?.setToolbarType(1)
        interaction?.removeButton()
        interaction?.setDisplayMode(3)
    }
}
