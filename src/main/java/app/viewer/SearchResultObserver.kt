/*
 * Turns a search response into a list of titles in a mediator. When the observed search LiveData
 * delivers a response, this observer removes itself from that LiveData and stores the returned
 * titles in the title repository. It then fetches the listed ids, and SearchResultTitlesCallback
 * puts the results into the mediator. The observer finds its own instance through the shared
 * ObjectRef, so that ref must be filled before the first emission.
 */
package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.StatusObserverRegistry
import app.repository.ViewerRepository
import app.viewmodel.FunctionObserver
import app.viewmodel.SearchViewModel
import com.calvotor.mage2.generated.model.SearchTitleResponse
import kotlin.jvm.internal.Ref

/**
 * The search-result branch of ViewerObserver: first is the result mediator, second the search
 * LiveData, third the ref holding this observer and fourth the SearchViewModel.
 */
class SearchResultObserver(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val firstArg = this.first
        val secondArg = this.second
        val state = this.third
        val fourthArg = this.fourth
        val info = value as LoadingInfo<*>
        val searchResp = info.data as SearchTitleResponse?
        val liveData = firstArg as MediatorLiveData<Any?>
        // The ref holds the observer registered on the search LiveData, which lets the observer
        // unregister itself; an empty ref throws UninitializedPropertyAccessException.
        val observerRef = state as Ref.ObjectRef<*>
        val source = secondArg as LiveData<Any?>
        // An emission without a response does nothing here, and the observer stays attached unless
        // the status is FAILURE.
        if (searchResp != null) {
            val observer = observerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property searchObserver has not been initialized")
            source.removeObserver(observer as Observer<Any?>)
            val titles = searchResp.titleList.toList()
            val comicIds = searchResp.titleIdList.toIntArray()
            val hasTitles = titles.isNotEmpty()
            val viewModel = fourthArg as SearchViewModel
            if (hasTitles) {
                (viewModel.contentLoader.value as ViewerRepository).titleRepository.putAll(titles)
            }
            // The fetch uses the response's id array rather than the title list, so the callback
            // can order the titles by those ids. The fetch is also registered with the view
            // model's status tracker.
            val fetchResultLiveData = (viewModel.contentLoader.value as ViewerRepository).titleRepository.fetchByIds(comicIds, false, null)
            (viewModel.tracker.value as StatusObserverRegistry).observe(fetchResultLiveData.toMediatorLiveData())
            val callback = SearchResultTitlesCallback(
                liveData, fetchResultLiveData,
                comicIds
            )
            liveData.addSource(fetchResultLiveData, FunctionObserver(2, callback))
        }
        // On failure the mediator is cleared to null, which ends the search with no result list.
        if (info.status == ResultStatus.FAILURE) {
            liveData.value = null
            val observer = observerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property searchObserver has not been initialized")
            source.removeObserver(observer as Observer<Any?>)
        }
    }
}
