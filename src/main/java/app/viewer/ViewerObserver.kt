/*
 * Acts as a single LiveData observer whose behaviour is chosen by savedState. Mode 1 applies a
 * mapped result to the shared support holder, modes 2 and 3 prepare offline downloads of a comic
 * or an episode, and any other mode hands off to SearchResultObserver. Each mode casts the four
 * untyped slots differently, so callers must fill them in the order that mode reads. Modes 1 to 3
 * detach themselves through an observer held in a Ref, which must be set before a value arrives.
 * In modes 2 and 3 the resolved data becomes a URL list, fetched one by one through
 * DownloadPagesTask or all at once through ChildScope.loadImage.
 */
package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.zentetix.ChildScope
import app.zentetix.ComicDetailViewModel
import app.zentetix.DownloadError
import app.zentetix.DownloadPagesTask
import app.zentetix.EpisodeItem
import app.data.history.ChargeSettings
import app.data.history.CouponStatus
import app.deeplink.ClickActionLambda
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util5.HierarchicalState
import app.viewer.ShopDataHolder as SupportFreeHolder
import app.viewer.SupportPopupData as SupportFreeInfo
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ViewerObserver(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val savedState: Int
) : Observer<Any?> {

    /**
     * Builds a mode 1 observer, putting the Ref into first and the LiveData into second; modes 2
     * and 3 read these two slots the other way round.
     */
    constructor(
        liveData: LiveData<*>,
        observerRef: Ref.ObjectRef<*>,
        mapper: (Any) -> Any?,
        status: MutableLiveData<*>
    ) : this(observerRef, liveData, mapper, status, 1)

    override fun onChanged(value: Any?) {
        val storageShortage = DownloadError.STORAGE_SHORTAGE
        val networkError = DownloadError.NETWORK
        val loading = ResultStatus.LOADING
        val firstArg = this.first
        val secondArg = this.second
        val state = this.third
        val fourthArg = this.fourth
        // Only mode 3 writes this, while it searches the response's episode list.
        var nextEpisode: Episode? = null
        when (this.savedState) {
            1 -> {
                val result = value as LoadingInfo<*>
                val data = result.data
                // A value with null data leaves the observer registered, so it keeps waiting; the
                // first non-null value detaches it, which makes the update happen once.
                if (data != null) {
                    // The Ref is expected to hold this observer; a null element means it was never
                    // assigned and is reported as an uninitialized lateinit property.
                    val observer = (firstArg as Ref.ObjectRef<*>).element
                        ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                    val source = secondArg as LiveData<Any?>
                    source.removeObserver(observer as Observer<Any?>)
                    val info = (state as (Any) -> Any?).invoke(data) as SupportFreeInfo
                    SupportFreeHolder.resultLiveData.value = info
                    (fourthArg as MutableLiveData<Any>).value = CouponStatus.APPLIED
                }
                return
            }
            2 -> {
                val info = value as LoadingInfo<*>
                val resultStatus = info.status
                // The observer stays attached while the status is LOADING and detaches on the
                // first other status, so later values from the mediator are not seen.
                if (resultStatus != loading) {
                    val observer = (secondArg as Ref.ObjectRef<*>).element
                        ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                    val source = firstArg as MediatorLiveData<Any?>
                    source.removeObserver(observer as Observer<Any?>)
                }
                val comicViewModel = state as ComicDetailViewModel
                // Failure is checked after detaching, so a failed load posts the network error
                // once and nothing here tries again.
                if (resultStatus == ResultStatus.FAILURE) {
                    comicViewModel.postError(networkError)
                    return
                }
                // Null data, an inactive view model or missing free storage each end the call
                // without a download; only the storage case posts an error.
                val data = info.data as Triple<*, *, *>? ?: return
                if (!comicViewModel.isActive) return
                if (!ChildScope.hasFreeStorage()) {
                    comicViewModel.postError(storageShortage)
                    return
                }
                val detail = data.first as ComicDetail
                val title = data.second as Title
                val response = data.third as ZenteTixResponse
                // The URL order is every page image, then the rectangular and square title
                // thumbnails, then the comic cover, then the next cover and the next episode
                // thumbnail when present; for example, 3 pages and both optional URLs give 3 + 3 +
                // 2 = 8.
                val urls = ArrayList<String>()
                val sources = response.pageList
                val imageUrls = ArrayList<String>(sources.size)
                for (i in sources) {
                    val imageUrl = i.imageUrl
                    imageUrls.add(imageUrl)
                }
                urls.addAll(imageUrls)
                urls.add(title.thumbnailRectImageUrl)
                urls.add(title.thumbnailImageUrl)
                urls.add(detail.coverImageUrl)
                val nextCover = response.nextCoverImageUrl
                if (nextCover != null) {
                    urls.add(nextCover)
                }
                val nextThumbnail = response.nextEpisodeThumbnailImageUrl
                if (nextThumbnail != null) {
                    urls.add(nextThumbnail)
                }
                val urlCount = urls.size
                // total is set from the full list before any download starts, so progress counts
                // thumbnails and covers as well as pages.
                comicViewModel.pageLoader.total = urlCount
                val onComplete = fourthArg as Function0<Unit>
                // A started view model fetches one URL after another through the iterator;
                // otherwise every URL is requested at once, each with its own ClickActionLambda.
                if (comicViewModel.isStarted) {
                    val urlIterator = urls.iterator()
                    val taskRef = Ref.ObjectRef<Any?>()
                    val downloadPagesTask = DownloadPagesTask(
                        urlIterator,
                        taskRef, comicViewModel, detail, title, response, onComplete, 0
                    )
                    // The task is stored in the same Ref that was passed to its constructor, and
                    // then it is run; its last argument is 0 here and 1 in the episode case.
                    taskRef.element = downloadPagesTask
                    (taskRef.element as Function0<Unit>).invoke()
                } else {
                    for (url in urls) {
                        val action = ClickActionLambda(
                            comicViewModel,
                            null, detail, title, response, onComplete
                        )
                        ChildScope.loadImage(comicViewModel, url, action)
                    }
                }
                return
            }
            3 -> {
                val info = value as LoadingInfo<*>
                val resultStatus = info.status
                if (resultStatus != loading) {
                    val observer = (secondArg as Ref.ObjectRef<*>).element
                        ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                    val source = firstArg as MediatorLiveData<Any?>
                    source.removeObserver(observer as Observer<Any?>)
                }
                val item = state as EpisodeItem
                if (resultStatus == ResultStatus.FAILURE) {
                    item.postError(networkError)
                    return
                }
                val data = info.data as Triple<*, *, *>? ?: return
                if (!item.isActive) return
                if (!ChildScope.hasFreeStorage()) {
                    item.postError(storageShortage)
                    return
                }
                val episode = data.first as Episode
                val title = data.second as Title
                val response = data.third as GetViewerResponse
                // The layout matches mode 2 but has no cover: pages, the two title thumbnails, the
                // next episode's web thumbnail if found, then this episode's; for example, 10
                // pages with both thumbnails present give 10 + 2 + 1 + 1 = 14.
                val list = ArrayList<String>()
                val sources = response.pageList
                val imageUrls = ArrayList<String>(sources.size)
                for (page in sources) {
                    val imageUrl = page.imageUrl
                    imageUrls.add(imageUrl)
                }
                list.addAll(imageUrls)
                list.add(title.thumbnailRectImageUrl)
                list.add(title.thumbnailImageUrl)
                val episodes = response.episodeList
                val episodeCount = episodes.size
                // Look up the episode that follows the current one
                run {
                    for (index in 0 until episodeCount) {
                        val candidate = episodes[index]
                        val candidateId = candidate.episodeId
                        val nextId = response.nextEpisodeId
                        // nextEpisodeId is compared after toInt; if it is null or no listed
                        // episode has that id, nextEpisode stays null and no next thumbnail is
                        // added.
                        if (nextId != null && candidateId == nextId.toInt()) {
                            nextEpisode = candidate
                            break
                        }
                    }
                }
                if (nextEpisode != null) {
                    val thumb = nextEpisode!!.webThumbnailImageUrl
                    if (thumb != null) {
                        list.add(thumb)
                    }
                }
                val detailThumb = episode.webThumbnailImageUrl
                if (detailThumb != null) {
                    list.add(detailThumb)
                }
                val urlCount = list.size
                // As in mode 2, the total covers every URL in the list, thumbnails included.
                item.progress.total = urlCount
                val onComplete = fourthArg as Function0<Unit>
                if (item.isStarted) {
                    val urlIterator = list.iterator()
                    val taskRef = Ref.ObjectRef<Any?>()
                    val downloadPagesTask = DownloadPagesTask(
                        urlIterator,
                        taskRef, item, episode, title, response, onComplete, 1
                    )
                    taskRef.element = downloadPagesTask
                    (taskRef.element as Function0<Unit>).invoke()
                } else {
                    for (url in list) {
                        val action = ClickActionLambda(
                            item,
                            null,
                            episode, title, response,
                            onComplete
                        )
                        ChildScope.loadImage(item, url, action)
                    }
                }
                return
            }
            else -> {
                // Every other mode builds a new SearchResultObserver from the same four slots for
                // each value, so any state it holds lasts only for that value.
                SearchResultObserver(firstArg, secondArg, state, fourthArg).onChanged(value)
                return
            }
        }
    }
}
