/*
 * Shows a paged list of title search results for one of seven search modes, chosen by an integer
 * stored in the fragment's arguments, with a sort selector and, in keyword mode, a text field for
 * a new query. loadResults builds a request for the current mode, sort order and offset, passes it
 * to the view model and observes the returned LiveData through a ResultsObserver. The isLoading
 * flag blocks overlapping requests; it is released when that observer receives a value or when no
 * request could be built. Next pages are requested from two places: the layout manager when the
 * user scrolls past the end, and a scroll listener when the last visible row reaches the loaded
 * page boundary. The adapter and item list live as long as the fragment, while the binding exists
 * only between onCreateView and onDestroyView.
 */
package com.calvotor.mage2.ui.search.fragments

import analytics.AnalyticsEvent
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import clicklistener.SortClickListener
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.util.DelayUtil
import com.calvotor.mage2.util.EditorActionListener
import app.ui.support.observeLiveData
import databinding.FragmentSearchResultBinding
import jp.co.jalvozo.android.magazinepocket.R
import kotlin.jvm.internal.Ref
import kotlin.math.max
import navigation.FragmentUriFactory
import navigation.NavigationMode
import navigation.SearchAction
import repository.TitleSort.SortOrder
import searchlist.SearchResultAdapter
import searchobserver.GenreResultObserver
import searchobserver.KeywordResultObserver
import searchobserver.ResultsObserver
import searchobserver.SearchFocusListener
import searchtext.SearchTextHelper
import searchviewmodel.CategorySearchRequest
import searchviewmodel.GenreInfoMapper
import searchviewmodel.GenreSearchRequest
import searchviewmodel.KeywordInfoMapper
import searchviewmodel.KeywordSearchRequest
import searchviewmodel.ListSearchRequest
import searchviewmodel.RankingSearchRequest
import searchviewmodel.TagSearchRequest
import searchviewmodel.TitleSearchViewModel
import searchviewmodel.WordSearchRequest
import titledetail.TitleDetailFragment

class TitleSearchResultFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every `binding!!` below assumes it is
     * called inside that window.
     */
    private var binding: FragmentSearchResultBinding? = null
    /**
     * Both are set back to zero when loadResults runs with reset; pageNumber times PAGE_SIZE gives
     * the row index that triggers the next page request.
     */
    private var offset = DEFAULT_VALUE
    private var pageNumber = DEFAULT_VALUE
    /**
     * True from the moment a request is handed to the view model until its observer receives a
     * value, so repeated scroll triggers in between are dropped.
     */
    private var isLoading = false
    /**
     * Arms the scroll listener: it is cleared when a load fires and set again only after the last
     * visible row drops back below the threshold, so each crossing loads once.
     */
    private var canLoadMore = false

    /**
     * Kept as one stored function so the back key and the cancel dialog get the same instance.
     */
    private val editTextUnFocusedCallback: () -> Unit = ::editTextUnFocused

    private val backButtonMode = NavigationMode.BACK

    /**
     * Bundle.getInt returns 0 for a missing key, and 0 matches none of the SEARCH_TYPE constants,
     * so such a fragment loads nothing.
     */
    private val searchTypeLazy = lazy {
        arguments?.getInt(SEARCH_TYPE)
    }
    /**
     * Null only when arguments is null; a missing SEARCH_ID key reads as 0, which is the case
     * createFragment produces when it has no id.
     */
    private val searchIdLazy = lazy {
        arguments?.getInt(SEARCH_ID)
    }

    /**
     * Read on every access rather than cached, so a word written back into arguments by the
     * keyword editor is used by the next loadResults.
     */
    private val searchWord: String
        get() = arguments?.getString(SEARCH_WORD) ?: ""

    private val searchId: Int?
        get() = searchIdLazy.value

    private var sortOrder = SortOrder.FAVORITE
    private var adapter: SearchResultAdapter? = null
    /**
     * Passed to the adapter and kept across view recreation; the title click handler checks
     * whether it is empty to choose which analytics events to send.
     */
    private val items = ArrayList<Any>()

    /**
     * Scoped to this fragment and created on first access.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(TitleSearchViewModel::class.java)
    }
    private val viewModel: TitleSearchViewModel
        get() = viewModelLazy.value

    /**
     * The back key hides the keyboard and restores the search bar instead of leaving the screen.
     */
    override fun getOnBackKeyAction(): (() -> Unit)? {
        return editTextUnFocusedCallback
    }

    override fun getNavigationMode(): NavigationMode {
        return backButtonMode
    }

    /**
     * Rebuilt from the binding on each access, so it must not be used after onDestroyView.
     */
    private val sortViews: List<CheckedTextView>
        get() = listOf(
            binding!!.sortOrderFavorite,
            binding!!.sortOrderNew,
            binding!!.sortOrderAlphabetical
        )

    /**
     * With reset true, offset and pageNumber go back to 0 before the request is built. For the
     * list, genre, category, ranking and tag modes a null searchId builds no request, and an
     * unknown mode does the same.
     */
    public fun loadResults(reset: Boolean) {
        // 次ページの取得を試みている（リクエスト済みだが未応答）ならスキップ
        if (isLoading) return
        isLoading = true

        if (reset) {
            offset = DEFAULT_VALUE
            pageNumber = DEFAULT_VALUE
        }

        // Keyword and word modes search by searchWord; every other mode searches by searchId.
        val source: MediatorLiveData<Any>? = when (searchTypeLazy.value) {
            SEARCH_TYPE_KEYWORD -> viewModel.load(KeywordSearchRequest(viewModel, searchWord, sortOrder, offset))
            SEARCH_TYPE_LIST -> searchId?.let {
                viewModel.load(ListSearchRequest(viewModel, it, sortOrder, offset))
            }
            SEARCH_TYPE_GENRE -> searchId?.let {
                viewModel.load(GenreSearchRequest(viewModel, it, sortOrder, offset))
            }
            SEARCH_TYPE_CATEGORY -> searchId?.let {
                viewModel.load(CategorySearchRequest(viewModel, it, sortOrder, offset))
            }
            SEARCH_TYPE_RANKING -> searchId?.let {
                viewModel.load(RankingSearchRequest(viewModel, it, sortOrder, offset))
            }
            SEARCH_TYPE_WORD -> viewModel.load(WordSearchRequest(viewModel, searchWord, sortOrder, offset))
            SEARCH_TYPE_TAG -> searchId?.let {
                viewModel.load(TagSearchRequest(viewModel, it, sortOrder, offset))
            }
            else -> null
        }
        // Without this, a mode that builds no request would leave isLoading set and block every
        // later load.
        if (source == null) isLoading = false
        source?.run {
            // オブザーバー自身が参照できるように参照ごと渡す
            val observerRef = Ref.ObjectRef<Observer<Any>>()
            val resultsObserver = ResultsObserver(this, observerRef, reset, this@TitleSearchResultFragment)
            // The wrapper clears isLoading before delegating, so the next page can be requested as
            // soon as any value arrives.
            observerRef.element = Observer { value ->
                isLoading = false
                resultsObserver.onChanged(value)
            }
            // Tied to viewLifecycleOwner, so the subscription ends with the view rather than with
            // the fragment.
            observe(viewLifecycleOwner, observerRef.element)
        }
    }

    public fun updateSortChecked() {
        // A view is checked only when its tag equals sortOrder; the tags are set in onViewCreated,
        // so before that no view is checked.
        sortViews.forEach { it.isChecked = (it.tag == sortOrder) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewRoot = inflater.inflate(R.layout.fragment_search_result, container, false)
        binding = FragmentSearchResultBinding.bind(viewRoot)
        return binding!!.root
    }

    /**
     * The adapter is released only here, not in onDestroyView, so a recreated view reuses it and
     * its items.
     */
    override fun onDestroy() {
        super.onDestroy()

        adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detach the adapter before dropping the binding so the recycler does not keep a reference
        // to it.
        binding!!.resultRecyclerView.adapter = null

        binding = null
    }

    override fun onPause() {
        super.onPause()

        navigator()?.pauseSearch()
    }

    override fun onResume() {
        super.onResume()

        navigator()?.bindRecycler(binding!!.resultRecyclerView)

        // When the field is still focused on resume, show the cancel dialog and raise the keyboard
        // once, 200 ms after the next layout pass.
        if (binding!!.searchText.isFocused) {
            // レイアウト完了後、少し待ってからキーボードを表示する
            showCancelDialog()
            binding!!.searchText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The delayed block runs in an application-wide scope that can outlive this
                    // view, so it returns early if the binding or context is gone.
                    DelayUtil.runDelayed(MageApplication.instance.applicationScope, 200L) {
                        val currentBinding = binding ?: return@runDelayed
                        val currentContext = context ?: return@runDelayed
                        val imm = currentContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(currentBinding.searchText, InputMethodManager.SHOW_IMPLICIT)
                    }

                    // 一度だけ呼び出すためにリスナーを解除
                    binding!!.searchText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * Sets up the header for the search mode, the sort tags, paging, the adapter and the click
     * handlers, then starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (searchTypeLazy.value) {
            SEARCH_TYPE_KEYWORD -> {
                navigator()?.setTitle(getString(R.string.toolbar_title_title_search))

                binding!!.searchText.setText(searchWord)

                // The new word is stored in arguments so the searchWord getter returns it, then
                // results reload from offset 0 and the search is logged.
                binding!!.searchText.setOnEditorActionListener(EditorActionListener(binding!!.searchText) { word ->
                    arguments?.putString(SEARCH_WORD, word)
                    loadResults(true)
                    trackEvent(AnalyticsEvent.SEARCH_RESULT_CLICK_SEARCH,
                        mutableMapOf("searchstring" to word))
                })

                SearchTextHelper.attach(binding!!.searchText)
                binding!!.searchText.setOnFocusChangeListener(SearchFocusListener(this))
                binding!!.searchText.setOnBackKeyListener { editTextUnFocused() }
            }
            SEARCH_TYPE_TAG -> {
                navigator()?.setTitle(getString(R.string.toolbar_title_title_search))

                binding!!.searchTextBackView.visibility = View.GONE
                binding!!.searchText.visibility = View.GONE
            }
            else -> {
                // For the other modes the title is the search word when given. Otherwise, list and
                // genre modes fill the title from view-model info mapped by searchId. The search
                // field is hidden in every case.
                if (searchWord.isNotBlank()) {
                    navigator()?.setTitle(searchWord)
                } else {
                    searchId?.let {
                        when (searchTypeLazy.value) {
                            SEARCH_TYPE_LIST -> {
                                // キーワード
                                viewModel.searchInfo().keywordLiveData().map(KeywordInfoMapper(it)).observeLiveData(viewLifecycleOwner, KeywordResultObserver(this))
                            }
                            SEARCH_TYPE_GENRE -> {
                                // ジャンル
                                viewModel.searchInfo().genreLiveData().map(GenreInfoMapper(it)).observeLiveData(viewLifecycleOwner, GenreResultObserver(this))
                            }
                            else -> {
                                // 無し
                            }
                        }
                    }
                }
                binding!!.searchTextBackView.visibility = View.GONE
                binding!!.searchText.visibility = View.GONE
            }
        }

        // These tags link each sort view to its SortOrder, and updateSortChecked compares against
        // them.
        binding!!.sortOrderFavorite.tag = SortOrder.FAVORITE
        binding!!.sortOrderNew.tag = SortOrder.RELEASE_DATE
        binding!!.sortOrderAlphabetical.tag = SortOrder.ABC_ORDER

        // When dy - scrolled > 0, the list could not move the full distance, so it is at its end.
        // With pageNumber 2 the threshold is max(199, 0) = 199. With pageNumber 0 it is 0, so any
        // overscroll at the end asks for more.
        val layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                val scrolled = super.scrollVerticallyBy(dy, recycler, state)
                if (dy - scrolled > 0) {
                    if (findLastVisibleItemPosition() >= max(pageNumber * PAGE_SIZE - 1, 0)) {
                        // 最終行までスクロールした（それ以上スクロールしよう／されようとした）
                        loadResults(false)
                    }
                }
                return scrolled
            }
        }
        binding!!.resultRecyclerView.layoutManager = layoutManager
        // A reset load happens only when the adapter is new. A recreated view with a kept adapter
        // continues from the current offset instead.
        var reset = false
        if (adapter == null) {
            adapter = SearchResultAdapter(this, items)
            reset = true
        }
        // Reassigned on every view creation so the handler captures this view's state. It always
        // opens the title detail screen, then logs differently depending on whether the result
        // list is empty.
        adapter?.onTitleClick = { titleId ->
            val bundle = Bundle()
            bundle.putInt("title_id", titleId)
            bundle.putInt("episode_id_to_jump_first", -1)
            bundle.putInt("ticket_notice", 0)
            bundle.putInt("transition_source", 1)
            bundle.putInt("tab_id", 0)
            bundle.putBoolean("is_point_present_episode_on_top", false)
            bundle.putInt("comic_id_to_jump_first", -1)
            bundle.putBoolean("transition_from_reservation_push_notification", false)
            val detailFragment = TitleDetailFragment()
            detailFragment.arguments = bundle
            navigator()?.showFragment(detailFragment)
            if (items.isEmpty()) {
                // toMutableMap passes a copy, so the keys added below go only into the no-result
                // event.
                val params = mutableMapOf<String, Any>("title" to titleId)
                trackEvent(AnalyticsEvent.RECOMMEND_CLICK_TITLE, params.toMutableMap())

                viewModel.recommend().selectTitle(titleId)

                when (searchTypeLazy.value) {
                    SEARCH_TYPE_KEYWORD -> {
                        // In keyword mode the search string is added only when a searchId is also
                        // present.
                        searchId?.let {
                            params["searchstring"] = searchWord
                        }
                    }

                    SEARCH_TYPE_LIST -> searchId?.let {
                        params["keyword"] = it
                    }

                    SEARCH_TYPE_GENRE -> searchId?.let {
                        params["genre"] = it
                    }

                    SEARCH_TYPE_CATEGORY, SEARCH_TYPE_RANKING -> searchId?.let {
                        params["category"] = it
                    }

                    else -> {
                        // 無し
                    }
                }

                trackEvent(AnalyticsEvent.SEARCH_NORESULT_CLICK_TITLE, params)
            } else {
                val params = mutableMapOf(
                    "title" to titleId,
                    "searchstring" to searchWord,
                )
                trackEvent(AnalyticsEvent.SEARCH_RESULT_CLICK_TITLE, params)
            }
        }
        binding!!.resultRecyclerView.adapter = adapter
        binding!!.resultRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example with pageNumber 1: the threshold is 99. If armed and the last visible
                // row is 99 or more, the listener disarms and loads. It rearms once the last
                // visible row is below 99.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                if (canLoadMore && layoutManager.findLastVisibleItemPosition() >= max(pageNumber * PAGE_SIZE - 1, 0)) {
                    canLoadMore = false
                    loadResults(false)
                } else if (!canLoadMore && layoutManager.findLastVisibleItemPosition() < max(pageNumber * PAGE_SIZE - 1, 0)) {
                    canLoadMore = true
                }
            }
        })

        updateSortChecked()
        sortViews.forEach { view -> view.setOnClickListener(SortClickListener(1, view, this)) }

        // The first load, with reset true only when the adapter was just created.
        loadResults(reset)
    }

    /**
     * Switches the navigator into search-cancel mode, shows a dialog whose action is
     * editTextUnFocused, and hides the navigation button; editTextUnFocused undoes all three.
     */
    public fun showCancelDialog() {
        navigator()?.setSearchAction(SearchAction.SEARCH_CANCEL)
        navigator()?.showConfirmDialog(
            resources.getString(R.string.common_dialog_cancel),
            editTextUnFocusedCallback
        )
        navigator()?.setNavigationMode(NavigationMode.NONE)
    }

    /**
     * Hides the keyboard and moves focus to the root so the search field loses it. It uses
     * requireContext and the binding, so it must run only while the view exists.
     */
    private fun editTextUnFocused() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding!!.root.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        );
        binding!!.root.requestFocus();
        navigator()?.setSearchAction(SearchAction.NONE)
        navigator()?.resetSearchBar()
        navigator()?.setNavigationMode(NavigationMode.BACK)
    }

    /**
     * Builds the fragment from a deep-link URI. A numeric genre_id wins and gives a genre search;
     * otherwise a numeric keyword gives a tag search; anything else returns null. For example,
     * genre_id=12&keyword=5 yields a genre search with id 12.
     */
    class UriFragmentFactory : FragmentUriFactory {
        private var searchType: Int = 0
        private var searchWord: String = ""
        private var searchId: Int? = null

        override fun createFromUri(uri: Uri): BaseFragment? {
            val genreIdStr: String? = uri.getQueryParameter("genre_id")
            val keyword: String? = uri.getQueryParameter("keyword")
            genreIdStr?.toIntOrNull()?.also { genreId ->
                searchType = SEARCH_TYPE_GENRE
                searchWord = ""
                searchId = genreId
                return createFragment()
            }
            keyword?.toIntOrNull()?.also { id ->
                searchType = SEARCH_TYPE_TAG
                searchId = id
                return createFragment()
            }
            return null
        }

        /**
         * Uses whatever the fields hold at call time; a null searchId leaves SEARCH_ID out of the
         * bundle.
         */
        fun createFragment(): TitleSearchResultFragment {
            val arguments = Bundle()
            arguments.putInt(SEARCH_TYPE, searchType)
            arguments.putString(SEARCH_WORD, searchWord)
            searchId?.also { arguments.putInt(SEARCH_ID, it) }
            val fragment = TitleSearchResultFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    companion object {
        /**
         * DEFAULT_VALUE is the starting offset and page; PAGE_SIZE is the row count per page used
         * for the scroll thresholds.
         */
        private const val DEFAULT_VALUE = 0
        private const val PAGE_SIZE = 100

        private const val SEARCH_TYPE = "search_type"
        private const val SEARCH_ID = "search_id"
        private const val SEARCH_WORD = "search_word"

        /**
         * Values stored under SEARCH_TYPE; the factory's initial 0 matches none of them.
         */
        private const val SEARCH_TYPE_KEYWORD = 1
        private const val SEARCH_TYPE_LIST = 2
        private const val SEARCH_TYPE_GENRE = 3
        private const val SEARCH_TYPE_CATEGORY = 4
        private const val SEARCH_TYPE_RANKING = 5
        private const val SEARCH_TYPE_WORD = 6
        private const val SEARCH_TYPE_TAG = 7
    }

}
