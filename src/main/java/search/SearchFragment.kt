/*
 * Runs the search top screen: it inflates the layout by hand, fills two Compose areas and a
 * recommendation list, and sends typing, focus and keyboard changes to the toolbar host and
 * LibraryViewModel. onCreateView must run first, because later callbacks read binding with !!.
 * onViewCreated then creates viewModel, which onPause, onResume and the text callbacks need. The
 * fragment is its own TextWatcher only between onResume and onPause; while attached, it pushes
 * each changed word into inputWord and starts loading suggestions. Gaining focus switches the
 * toolbar to an input mode with a cancel button, and editTextUnFocused reverses this on cancel,
 * back key, focus loss or the keyboard closing.
 */
package search

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsEvent
import app.data.SearchLayoutBinding as LayoutBinding
import app.grid.SearchRecommendAdapter
import app.util5.DebouncedEditorActionListener
import app.viewmodel.LibraryViewModel
import app.viewmodel.loadListCoroutine
import app.viewmodel.refreshCoroutine
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.search.SearchEditText
import kotlinx.coroutines.launch

class SearchFragment : BaseToolbarFragment(), TextWatcher {

    /**
     * Set in onCreateView and nulled in onDestroyView; any binding!! outside that window throws.
     */
    var binding: LayoutBinding? = null
    lateinit var viewModel: LibraryViewModel
    var navigator: ((Any?) -> Unit)? = null

    /**
     * onSearchFocused hands this to the toolbar as the cancel button's action, so tapping cancel
     * leaves input mode.
     */
    override val confirmAction: () -> Unit = ::editTextUnFocused

    /**
     * Same value editTextUnFocused restores through setDisplayMode(3).
     */
    override val displayMode: Int = 3

    /**
     * setText("") runs the text watchers, so the end icon switches back and, while resumed,
     * inputWord becomes empty and suggestions are cleared.
     */
    val clearClickHandler: () -> Unit = {
        binding?.searchText?.setText("")
    }

    val cancelClickHandler: () -> Unit = {
        editTextUnFocused()
    }

    val backKeyHandler: () -> Unit = {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup first stores its ID in missingId, so a failure reports the first view that
        // was not found.
        val view = inflater.inflate(R.layout.fragment_search_top, container, false)
        var missingId = R.id.items
        val items = ViewBindings.findChildViewById<ComposeView>(view, R.id.items)
        if (items != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.searchText
                val searchText = ViewBindings.findChildViewById<SearchEditText>(view, R.id.searchText)
                if (searchText != null) {
                    missingId = R.id.searchDivider
                    val searchDivider = ViewBindings.findChildViewById<View>(view, R.id.searchDivider)
                    if (searchDivider != null) {
                        missingId = R.id.scope
                        val scope = ViewBindings.findChildViewById<ComposeView>(view, R.id.scope)
                        if (scope != null) {
                            val b = LayoutBinding(view as ConstraintLayout, items, recyclerView, searchText, searchDivider, scope, 3)
                            binding = b
                            // Disposing on the view tree lifecycle ties each composition to this
                            // fragment's view, so a recreated view gets fresh compositions.
                            val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed

                            items.apply {
                                setViewCompositionStrategy(strategy)
                                setContent {
                                    // Both Compose areas render SearchComposeContent with this
                                    // fragment and differ only by the integer: 1 here, 3 for
                                    // scope.
                                    SearchComposeContent(this@SearchFragment, 1)
                                }
                            }

                            b.scope.apply {
                                setViewCompositionStrategy(strategy)
                                setContent {
                                    SearchComposeContent(this@SearchFragment, 3)
                                }
                            }

                            return b.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception names that ID's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while binding still exists, so the list stops holding it once
        // the view is gone.
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // onSearchFocused sets this to true; it is reset so it is not left true while paused.
        viewModel.loadingState.value = false
        // Pairs with the add in onResume, so text changes while paused skip afterTextChanged and
        // resuming does not register the watcher twice.
        binding?.searchText?.removeTextChangedListener(this)
        interaction?.onHide()
    }

    override fun onResume() {
        super.onResume()
        interaction?.onShow(binding!!.recyclerView)
        binding!!.apply {
            searchText.addTextChangedListener(this@SearchFragment)
            // items then scope: scope ends last in child order, drawn above items, and both above
            // the list.
            items.bringToFront()
            scope.bringToFront()
            // If focus survived the pause, input mode is applied again and the keyboard is
            // requested after the next layout pass.
            if (searchText.isFocused) {
                onSearchFocused()
                searchText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing itself first makes the listener run once.
                        searchText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // キーボードを表示する
                        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        // binding is checked again because the view may be destroyed before this
                        // layout pass.
                        binding?.let { manager?.showSoftInput(it.searchText, 0) }
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setToolbarType(1)
        interaction?.setTitle(getString(R.string.toolbar_title_title_search))
        // Scoped to this fragment; refreshCoroutine runs in viewModelScope rather than with the
        // view's lifetime.
        val vm = ViewModelProvider(this).get(LibraryViewModel::class.java)
        viewModel = vm
        val applicationContext = MageApplication.mageApplication.applicationContext
        vm.viewModelScope.launch {
            vm.refreshCoroutine(applicationContext)
        }

        // 検索履歴の読み込み
        val historyViewModel = viewModel
        // The history source is added to the searchHistories mediator, and each emission is copied
        // into it.
        val histories = historyViewModel.searchRepository.getSearchHistory(requireContext())
        historyViewModel.searchHistories.addSource(histories) {
            historyViewModel.searchHistories.value = it
        }

        val searchText = binding!!.searchText
        // The end icon is a delete icon when text exists and a search icon when empty; it is set
        // here once and then kept in sync by the watcher below.
        val end = if (!searchText.text.isNullOrEmpty()) R.drawable.ic_delete_gray else R.drawable.icon_search
        searchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, end, 0)
        // 入力状態に応じたクリアボタンの切り替え
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val icon = if (!s.isNullOrEmpty()) R.drawable.ic_delete_gray else R.drawable.icon_search
                searchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }
        })
        // クリアボタン
        searchText.setOnTouchListener { _, event ->
            val sideRight = 2
            // Index 2 is the right drawable. Example: with right 1000 and a 48 px icon, an
            // ACTION_UP at rawX 960 is at least 952, so the text is cleared.
            val clearIcon = searchText.compoundDrawables[sideRight]
            if (clearIcon != null && event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= searchText.right - clearIcon.bounds.width()) {
                    searchText.text?.clear()
                }
            }
            // Returning false lets the field still handle the touch for focus and cursor.
            false
        }

        searchText.setOnEditorActionListener(
            DebouncedEditorActionListener({
                searchWord(searchText.text.toString())
            }, searchText)
        )

        searchText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onSearchFocused()
            } else {
                editTextUnFocused()
            }
        }

        // バックキー押下時にフォーカスを外す
        searchText.setOnBackKeyListener {
            editTextUnFocused()
        }

        binding!!.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = SearchRecommendAdapter(viewLifecycleOwner)
            recyclerView.adapter = adapter

            // All four lists go to the same adapter through SearchLiveDataLambda; only the integer
            // differs, 0 through 3 in this order.
            viewModel.ownedLiveData.observe(viewLifecycleOwner) {
                SearchLiveDataLambda(adapter, this@SearchFragment, 0)(it as List<Any>?)
            }
            viewModel.recentLiveData.observe(viewLifecycleOwner) {
                SearchLiveDataLambda(adapter, this@SearchFragment, 1)(it as List<Any>?)
            }
            viewModel.favoriteLiveData.observe(viewLifecycleOwner) {
                SearchLiveDataLambda(adapter, this@SearchFragment, 2)(it as List<Any>?)
            }
            viewModel.statusLiveData.observe(viewLifecycleOwner) {
                SearchLiveDataLambda(adapter, this@SearchFragment, 3)(it as List<Any>?)
            }

            // Empty listeners make these views clickable, so taps on them are consumed instead of
            // reaching views behind.
            items.setOnClickListener {}
            scope.setOnClickListener {}
        }

        trackScreen(this, 47)
        trackEvent(AnalyticsEvent.SV_SEARCH_TOP, null)
        // A result from the parent fragment manager opens SearchResultFragment, with the result
        // bundle as its arguments.
        setFragmentResultListener("request_key_magazine_category") { _, result ->
            val fragment = SearchResultFragment()
            fragment.arguments = result
            interaction?.next(fragment)
        }
        // Confirmation from the child delete dialog clears stored history; it is scoped to the
        // view lifecycle.
        childFragmentManager.setFragmentResultListener(
            "requestKeySearchHistoryDeleteConfirmDialog",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.deleteHistory(requireContext())
        }

        // キーボードが閉じられたら検索欄のフォーカスを外す
        val rootView = view.rootView
        // 0 means nothing has been measured yet, so the first layout only records a height.
        var lastVisibleHeight = 0
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            rootView.getWindowVisibleDisplayFrame(frame)
            val visibleHeight = frame.height()
            // Growth in visible height is read as the keyboard closing. Example: 1200 with the
            // keyboard and 1900 after it closes gives 1900 > 1200, so a focused field is
            // unfocused.
            if (lastVisibleHeight != 0 && visibleHeight > lastVisibleHeight && binding?.searchText?.isFocused == true) {
                editTextUnFocused()
            }
            lastVisibleHeight = visibleHeight
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removed on view destroy, since the listener captures the view and its tree
                // observer.
                view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val word = s.toString()
        val vm = viewModel
        val applicationContext = MageApplication.mageApplication.applicationContext
        val inputWord = vm.inputWord
        // Skips repeats, such as the same text set again, so no duplicate load starts.
        if (word != inputWord.value) {
            inputWord.value = word
            // Blank text such as "  " clears suggestions without a load; other text is loaded in
            // viewModelScope.
            if (word.isBlank()) {
                vm.suggestWords.value = emptyList()
            } else {
                vm.viewModelScope.launch {
                    vm.loadListCoroutine(applicationContext, word)
                }
            }
        }
    }

    /**
     * @param word 単語
     * 検索結果画面に遷移します
     */
    fun searchWord(word: String) {
        // Free-text searches pass search_type 1 with the word; the category path instead forwards
        // the received bundle unchanged.
        val result = SearchResultFragment().apply {
            arguments = Bundle().apply {
                putInt("search_type", 1)
                putString("search_word", word)
            }
        }
        interaction?.next(result)
        trackEvent(AnalyticsEvent.SEARCH_TOP_CLICK_SEARCH, mapOf("searchstring" to word))
    }

    /**
     * 検索欄がフォーカスされている時の処理です
     */
    fun onSearchFocused() {
        // Switches the toolbar into input mode and adds a cancel button bound to confirmAction.
        interaction?.apply {
            setToolbarType(8)
            addActionButton(resources.getString(R.string.common_dialog_cancel), confirmAction)
            setDisplayMode(1)
        }
        viewModel.loadingState.value = true
    }

    /**
     * 検索欄からフォーカスが外れた時の処理です
     */
    private fun editTextUnFocused() {
        // Needs an attached context and a live binding; it is called from focus, back key, cancel
        // and layout listeners.
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding!!.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Moving focus to the root takes it from the field, and editTextUnFocused restores toolbar
        // type 1, display mode 3 and loadingState false.
        binding!!.root.requestFocus()
        interaction?.setToolbarType(1)
        interaction?.removeButton()
        interaction?.setDisplayMode(3)
        viewModel.loadingState.value = false
    }
}
