/*
 * Drives a search screen. Compose state holds the keyword, the results and the flags, and lazily
 * created collaborators do the loading. search starts a fetch coroutine only for a changed keyword
 * or a forced one. The load methods turn a request builder into LiveData through observeSource.
 * That call registers the LiveData for status tracking and returns a mediator that
 * SearchResultObserver fills. loadResults feeds the stored search history into results as plain
 * words.
 */
package app.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.createUnsafeLazy
import app.common.SortType
import app.comic.TitleSearchHistory
import app.network.LoadingInfo
import app.db.persistent.toMediatorLiveData
import app.repository.SearchRepository
import app.repository.StatusObserverRegistry
import app.viewer.SearchResultObserver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    val listSource = createUnsafeLazy { SearchRepositoryFactory() }
    private val repository = createUnsafeLazy(StateGetter(this, 4))
    val contentLoader = createUnsafeLazy(StateGetter(this, 0))
    val tracker = createUnsafeLazy(StateGetter(this, 2))
    val pagerSource = createUnsafeLazy(StateGetter(this, 3))
    val loadingState = createUnsafeLazy(StateGetter(this, 1))

    val filterState = mutableStateOf(SortType.FAVORITE)
    val sortType get() = filterState
    val resultState = mutableStateOf<List<Any?>>(emptyList())
    val isLoading = mutableStateOf(false)
    val keywordState = mutableStateOf("")
    val resultList = mutableStateListOf<Any?>()
    val historyList = mutableStateListOf<Any?>()
    val isRefreshing = mutableStateOf(false)
    val isEmpty = mutableStateOf(false)
    private val resultsLive = MediatorLiveData<Any?>()
    val results = resultsLive
    val countState = mutableIntStateOf(0)

    /**
     * source() must return a LiveData. Each call returns a new mediator and adds a new forever
     * observer, so repeated loads each keep their own observer.
     */
    fun observeSource(source: () -> Any?): MediatorLiveData<Any?> {
        val liveData = source() as LiveData<*>
        (tracker.value as StatusObserverRegistry).observe(liveData.toMediatorLiveData())

        val mediator = MediatorLiveData<Any?>()
        val ref = Ref.ObjectRef<Any?>()
        val viewer = SearchResultObserver(mediator, liveData, ref, this)
        // ref.element is set before observeForever, which may deliver a current value at once, so
        // the observer already finds itself in the ref.
        ref.element = viewer
        liveData.observeForever(viewer)

        return mediator
    }

    /**
     * Each history answer is posted as a list of its searchWord strings. A LoadingInfo without
     * data posts null.
     */
    fun loadResults(context: Context) =
        resultsLive.addSource(getRepository().getSearchHistory(context), FunctionObserver(2) { titles ->
            resultsLive.postValue(((titles as LoadingInfo<*>).data as List<*>?)?.map { (it as TitleSearchHistory).searchWord })
        })

    fun search(context: Context, keyword: String, force: Boolean) {
        // Searching "cat" twice runs one fetch unless force is true. A blank keyword is stored and
        // clears resultState without a fetch.
        if (keyword != keywordState.value || force) {
            keywordState.value = keyword
            if (!keyword.isBlank())
                viewModelScope.launch { FetchListCoroutine(this@SearchViewModel, context, keyword).fetch() }
            else resultState.value = emptyList()
        }
    }

    fun loadSearch(word: String, page: Int) = observeSource(SearchRequestBuilder(this, word, page, 1))
    fun loadSort(sort: Int, page: Int, sortType: Int) = observeSource(SortRequestBuilder(this, sort, page, sortType))
    fun relatedTitles(word: String, page: Int) = observeSource(SearchRequestBuilder(this, word, page, 0))
    fun searchHitTitles(id: Int, page: Int) = observeSource(SortRequestBuilder(this, id, page, 4))

    /**
     * A hidden list reports 0 items whatever resultList holds.
     */
    fun getItemCount(hidden: Boolean): Int = if (hidden) 0 else resultList.size

    fun getRepository(): SearchRepository = repository.value as SearchRepository
}
