/*
 * Bundles three callbacks in one class, chosen by the variant number fixed at construction.
 * Variant 0 builds a WebView for campaign HTML, wires its JavaScript bridge and web client to the
 * given callbacks, and stores the view in a state holder. Variant 1 handles a sort-order load
 * result by filling the comic list view model. Every other variant handles a title load result by
 * filling the title detail view model and starting a further title load. Each constructor puts its
 * values in the generic fields, and invoke casts them back by variant, so a field's meaning
 * depends on which constructor was used.
 */
package app.ui.compose

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comic.SortOrder
import app.comic.TitleComicSort
import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewmodel.ComicListViewModel
import app.viewmodel.LiveDataObserver
import app.viewmodel.TitleDetailLambda
import app.viewmodel.TitleDetailViewModel
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import kotlin.jvm.internal.Lambda

class ComicListLambda : Lambda<Any>, Function1<Any?, Any> {
    /**
     * Chooses the branch in invoke: the second constructor always sets 0, while the first takes
     * the value from its caller.
     */
    private val variant: Int
    private val viewModel: Any
    private val mutableState: Any
    private val data: Any
    private val data2: Any
    private val mutableState2: Any

    constructor(
        viewModel: AndroidViewModel,
        mutableState: MutableLiveData<*>,
        data: Any,
        data2: Any,
        mutableState2: Any,
        variant: Int
    ) : super(1) {
        this.variant = variant
        this.viewModel = viewModel
        this.mutableState = mutableState
        this.data = data
        this.data2 = data2
        this.mutableState2 = mutableState2
    }

    /**
     * Builds variant 0, which stores the HTML in viewModel, the WebView holder in mutableState,
     * the ready state in data, the ad click callback in data2 and the other action in
     * mutableState2.
     */
    constructor(
        html: String,
        webViewState: MutableState<*>,
        onAdClick: Function0<*>,
        action: Function0<*>,
        readyState: MutableState<*>
    ) : super(1) {
        this.variant = 0
        this.viewModel = html
        this.mutableState = webViewState
        this.data2 = onAdClick
        this.mutableState2 = action
        this.data = readyState
    }

    /**
     * Variant 0 expects a Context and returns the new WebView, and the other variants expect a
     * LoadingInfo and return Unit.
     */
    override fun invoke(arg1: Any?): Any {
        val loadingStatus = ResultStatus.LOADING
        return when (variant) {
            0 -> {
                val context = arg1 as Context
                val view = WebView(context)
                // Turns on JavaScript, which the bridge added below needs, and lets media start
                // without a user gesture.
                view.getSettings().setJavaScriptEnabled(true)
                view.getSettings().setMediaPlaybackRequiresUserGesture(false)
                // A colour value of 0 gives the view a transparent background.
                view.setBackgroundColor(0)
                val action = mutableState2 as Function0<*>
                val readyState = data as MutableState<*>
                val onAdClick = data2 as Function0<*>
                // Page scripts reach the bridge under the name Android, and the bridge receives
                // the ad click callback, the action and the ready state.
                view.addJavascriptInterface(CampaignJavascriptInterface(onAdClick, action, readyState), "Android")
                view.setWebViewClient(CampaignWebViewClient(0, context, onAdClick))
                // The HTML string is loaded as text/html in UTF-8, with no base URL and no history
                // URL.
                view.loadDataWithBaseURL(null, viewModel as String, "text/html", "utf-8", null)
                @Suppress("UNCHECKED_CAST")
                val webViewState = mutableState as MutableState<Any?>
                // The view goes into the holder before it is returned, so code that reads that
                // state sees the same instance.
                webViewState.value = view
                view
            }
            1 -> {
                val viewModel_LoadingInfo = arg1 as LoadingInfo<*>
                val viewModel_ComicListViewModel = viewModel as ComicListViewModel
                // The comic list stops observing this source once the result is no longer loading.
                // This runs before the early returns below, so it happens even when the result has
                // no data.
                if (viewModel_LoadingInfo.status != loadingStatus) {
                    viewModel_ComicListViewModel.comicList.removeSource(mutableState as LiveData<*>)
                }
                // A null payload ends the callback with Unit and leaves the view model unchanged.
                val viewModel_LoadingInfo_Data = viewModel_LoadingInfo.data as TitleComicSort?
                    ?: return Unit
                // Picks the first SortOrder whose value equals the payload's sortType. A null
                // sortType or no match returns Unit before any view model value is set.
                val matchingSortOrder = SortOrder.values().firstOrNull {
                    val sortType = viewModel_LoadingInfo_Data.sortType
                    sortType != null && it.value == sortType
                } ?: return Unit
                viewModel_ComicListViewModel.sortOrderData.i(matchingSortOrder)
                // Reads the point back rates from the result held in data. A null array skips only
                // that update, and the steps after it still run.
                val pointBackRateList: Array<TitlePointback>? =
                    ((data as LoadingInfo<*>).data as ComicDetailListResponse).comicPointBackRateList
                val mutableList = pointBackRateList?.toMutableList()
                if (mutableList != null) {
                    viewModel_ComicListViewModel.pointBackRateList.i(mutableList)
                }
                // isFinishInitDone is passed last, after sort order, rates, sort data and comic
                // list.
                viewModel_ComicListViewModel.sortComicData.i((data2 as LoadingInfo<*>).data)
                viewModel_ComicListViewModel.comicList.i(mutableState2 as List<*>)
                viewModel_ComicListViewModel.isFinishInitDone.i(true)
                Unit
            }
            else -> {
                // Removes the source in the same way as variant 1, but from the title detail
                // stream.
                val item = arg1 as LoadingInfo<*>
                val libraryViewModel = viewModel as TitleDetailViewModel
                if (item.status != loadingStatus) {
                    libraryViewModel.mutableStream.removeSource(mutableState as LiveData<*>)
                }
                val title = data as Title
                // A title with no last read comic searches for the id -1.
                val mLastReadComicId = title.lastReadComicId ?: -1
                val mutableListComic = ArrayList<ComicDetail>()

                // Search for lastReadComicId in the comic list
                @Suppress("UNCHECKED_CAST")
                val mutableStreamSearch = data2 as List<ComicDetail>
                // indexOfFirst gives -1 when no comic matches, and Math.max turns that into 0, so
                // the slice then starts at the first comic. With 8 comics and the last read one at
                // index 6, the slice holds indices 6 and 7.
                val firstIndex = mutableStreamSearch.indexOfFirst {
                    it.comicId == mLastReadComicId
                }
                val mutableLastIndex = mutableStreamSearch.subList(
                    Math.max(0, firstIndex),
                    mutableStreamSearch.lastIndex + 1
                )
                // Up to five comics starting at the last read one
                for (i in 0..4) {
                    // getOrNull skips indices past the end of the slice, so a 2-comic slice gives
                    // a list of 2, and the list never holds more than 5.
                    val comic = mutableLastIndex.getOrNull(i)
                    if (comic != null) {
                        mutableListComic.add(comic)
                    }
                }
                // True for an empty list or a list with a single comic.
                val isLastComic = mutableStreamSearch.size <= 1
                val walletArr = mutableStreamSearch.filter { it.badge == 1 }
                // isWallet is true only when no comic has badge 1.
                val isWallet = walletArr.isEmpty()
                val pointBackRateList: Array<TitlePointback>? =
                    (mutableState2 as ComicDetailListResponse).comicPointBackRateList
                val mMutableListPointBackRateList = pointBackRateList?.toMutableList()
                // Without a rate array the point back value is -1. Otherwise minCondPayPoint
                // computes it from the rates.
                val financialPoint = if (mMutableListPointBackRateList != null) {
                    TitleDetailViewModel.minCondPayPoint(libraryViewModel, mMutableListPointBackRateList)
                } else {
                    -1
                }
                libraryViewModel.titlePointBack.e(financialPoint)

                val titleId = title.titleId
                // Starts a fresh title detail load and adds it to mutableStream through a
                // LiveDataObserver that wraps TitleDetailLambda with the view model, the new
                // source and 3.
                val titleObserverData = libraryViewModel.repository.loadTitleDetail(titleId)
                val mutableStream = libraryViewModel.mutableStream
                mutableStream.addSource(
                    titleObserverData,
                    LiveDataObserver(1, TitleDetailLambda(libraryViewModel, titleObserverData, 3))
                )
                // A missing flag value counts as index 0. A null episode list or an index out of
                // range gives a null popup.
                val popUpIndex = (libraryViewModel.popUpDataUpdateFlag.value as Int?) ?: 0
                val mutableListEpisodeDetail = libraryViewModel.episodeDetailList.value as List<*>?
                val popupData = mutableListEpisodeDetail?.getOrNull(popUpIndex) as ComicDetail?
                libraryViewModel.popUpData.i(popupData)
                libraryViewModel.isLastComic.i(isLastComic)
                libraryViewModel.isWallet.i(isWallet)
                libraryViewModel.nextComicList.i(mutableListComic)
                libraryViewModel.titleDetail.i(item.data)
                // mutableStream receives the full comic list, not the five-item slice, and
                // isInitialized is set only after all these values.
                mutableStream.i(mutableStreamSearch)
                TitleDetailViewModel.updateState(libraryViewModel, null, true, 1)
                libraryViewModel.isInitialized = true
                Unit
            }
        }
    }
}
