/*
 * Merges one page of search results into the view model's list and runs the follow-ups a first
 * page needs. A keyword search with hits is saved to the search history, while an empty first page
 * is tracked as a no-result search and loads recommendations instead. Every page then drops the
 * text field's focus and ends the refresh indicator.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsEvent
import app.network.LoadingInfo
import app.network.ResultStatus
import app.comic.TitleSearchHistory
import app.database.DatabaseProvider
import app.repository.RecommendTitleCache
import app.ui.support.observeLiveData
import app.db.persistent.observeOnce
import app.repository.AddSearchHistory
import app.viewmodel.SearchListMapper
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.AppUtils
import ui.extensions.mergeLiveData

/**
 * A page of search results for [fragment] (was case 1 of app.viewer.ViewerCallback); with
 * [successCallback] (a first page) it replaces the earlier results.
 */
class SearchResultsCallback(
    private val fragment: SearchResultFragment,
    private val successCallback: Boolean
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // A null page counts as empty, so a null first page still clears the list and takes the
        // no-result path.
        val list = arg as List<Title>? ?: emptyList()
        val fragment = fragment
        val viewModel = fragment.viewModel

        val resultList = viewModel.resultList
        // Only a first page clears the list, so later pages append: page 2's titles follow page
        // 1's.
        if (successCallback) {
            resultList.clear()
            viewModel.isEmpty.value = true
        }
        resultList.addAll(list)

        // The value 1 matches PageType.KEYWORD's id, and only such a search with at least one hit
        // is written to the history.
        if (fragment.searchType == 1 && list.isNotEmpty() && successCallback) {
            val searchWord = fragment.searchWord
            val context = fragment.requireContext()
            val history = TitleSearchHistory(searchWord, System.currentTimeMillis())
            val titleSearchHistory = MutableLiveData<LoadingInfo<*>>()
            val database = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
            // titleSearchHistory carries the insert's progress, starting at LOADING. The insert
            // runs on the IO dispatcher in the application's scope rather than the fragment's.
            titleSearchHistory.postValue(LoadingInfo(ResultStatus.LOADING, null, null))
            AppUtils.getMageApplication().applicationScope.launch(
                Dispatchers.IO,
                block = AddSearchHistory(database, history, titleSearchHistory, null) as suspend CoroutineScope.() -> Unit
            )

            titleSearchHistory.observeOnce(
                fragment.viewLifecycleOwner,
                SearchEventHandler(fragment, 11)
            )
        }

        // An empty first page tracks screen 48 and the no-result event with the search word. It
        // then loads a recommendation list from the pager source, which must be a
        // RecommendTitleCache or the cast throws, mapped by SearchListMapper kind 26.
        if (list.isEmpty() && successCallback) {
            BaseToolbarFragment.trackScreen(fragment, 48)
            fragment.trackEvent(
                AnalyticsEvent.SV_SEARCH_NORESULT,
                hashMapOf(Pair("searchstring", fragment.searchWord))
            )
            mergeLiveData(
                (fragment.viewModel.pagerSource.value as RecommendTitleCache).loadRecommendList(null, 0, 20) as LiveData<Any?>,
                SearchListMapper(26)
            ).observeLiveData(fragment.viewLifecycleOwner, SearchEventHandler(fragment, 0))
        }

        // These two lines run for every page, empty or not, so the refresh indicator always stops.
        fragment.editTextUnFocused()
        fragment.viewModel.isRefreshing.value = false
    }
}
