/*
 * Routes one callback argument to a job chosen by an integer branch, reading the four captured
 * values as different types per branch: launching a comic, filling request headers, point checks,
 * offline saves, and feeding loaded comic or episode data into view models. The secondary
 * constructors fix the branch and slot order for branches 3, 5 and 7. Branches 7, 8 and the
 * fallback detach the LiveData that produced the LoadingInfo once it leaves LOADING, start a
 * follow-up repository load, register it with loadingObserver and attach it to the same mediator.
 * The fallback chains into branch 9 through a new handler whose fourth value is the fallback's own
 * emission.
 */
package app.viewer

import analytics.ShopEventType
import app.ads2.checkPurchaseLimitAndShow
import app.ads2.showLimitDialogIfNeeded
import app.ads2.showPurchaseLimitDialog
import app.comic.ComicDetail2
import app.comic.Episode2
import app.comic.ReadingPosition
import app.data.history.MasterSyncMode
import app.data.history.PlanTier
import app.magazine.titles.MagazineTitlesFragment
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.AwaitComicLoadCoroutine
import app.repository.AwaitEpisodeLoadCoroutine
import app.repository.ComicResponseMapper
import app.repository.FetchEpisodeViewerAlt
import app.repository.LoadViewerCoroutine
import app.repository.ParametersObserver
import app.repository.RepositoryLambdas
import app.repository.ScopeAction
import app.shop.point.PointShortageCallback
import app.shop.point.PurchaseShortageFragment
import app.support.AppUtils
import app.viewmodel.EvdaNorResultHandler
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.ComicListViewModel
import app.viewmodel.FunctionObserver
import app.viewmodel.LoadAction
import app.viewmodel.TitleDetailViewModel
import comiclist.ComicListObserver
import core.ApplicationProvider
import dao.ComicCacheDao
import episode.FontSizes
import headers.HeaderHelper
import httpclient.HeaderBuilder
import livedata.LiveDataUtils
import mapper.ComicViewerMapper
import profile.PointAssetLambda
import profile.PointShopFragment
import purchase.PurchaseAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.moloco.sdk.publisher.MediationInfo
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * One-argument function whose behaviour is selected by [branch]; the four captured values are
 * interpreted according to that branch.
 */
class ViewerTaskHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Keeps the arguments in their given order and selects branch 3, which ViewerDataSaver
     * handles.
     */
    constructor(detail: ComicDetail, title: Title, response: ZenteTixResponse, cacheDao: ComicCacheDao) :
        this(detail, title, response, cacheDao, 3)

    /**
     * Stores the list in the second slot, ahead of magazine and response; branch 5 restores the
     * parameter order before passing them on, so the two places must change together.
     */
    constructor(
        fragment: MagazineTitlesFragment,
        magazine: Magazine,
        response: GetSubscriptionInfoResponse,
        list: List<*>
    ) : this(fragment, list, magazine, response, 5)

    /**
     * Puts the list second and the LiveData third, matching branch 7, which filters the second and
     * removes the third as a mediator source.
     */
    constructor(viewModel: ComicListViewModel, data: MutableLiveData<*>, list: List<*>, info: LoadingInfo<*>) :
        this(viewModel, list, data, info, 7)

    /**
     * Each cast fails with ClassCastException if obj or a captured value does not have the type
     * its branch expects; any branch value not listed falls to the final episode-total path.
     */
    override fun invoke(obj: Any?) {
        when (branch) {
            0 -> {
                val info = obj as LoadingInfo<*>
                // Prefers the position in the loaded ReadingPosition and falls back to the
                // captured first value, so it stays null only if both are; the comic list must be
                // non-empty because first() throws otherwise.
                val position = (info.data as ReadingPosition?)?.position ?: first as Int?
                ViewerLauncher.postComicLaunch(
                    (second as List<ComicDetail>).first(),
                    position,
                    third as EpisodeFilter,
                    fourth as PlanTier,
                    false,
                    36
                )
            }

            1 -> PointShopCheckHandler(first as ShopEventType, second as PointShopFragment, third as String, fourth as PointAsset).invoke(obj)

            2 -> {
                val builder = obj as HeaderBuilder
                // The shared headers are appended before the bundle header added below from the
                // fourth value.
                HeaderHelper.appendCommonHeaders(
                    builder,
                    (second as com.moloco.sdk.internal.services.E_2).e,
                    third as MediationInfo
                )
                builder.append("X-Moloco-App-Bundle", (fourth as com.moloco.sdk.internal.services.u_2).a)
            }

            // The offline saves of a volume (3) and an episode (4), moved out as ViewerDataSaver.
            3, 4 -> ViewerDataSaver(first, second, third, fourth, branch).invoke(obj)

            // Passes (fragment, magazine, response, list), undoing the slot order used by the
            // branch-5 constructor.
            5 -> app.core.CapturingLambda(first, third, fourth, second).invoke(obj)

            6 -> ShortageCheckHandler(first as ShopEventType, second as (Any?) -> Unit, third as GetShopPointShortageResponse, fourth as PurchaseShortageFragment).invoke(obj)

            7 -> {
                val info = obj as LoadingInfo<*>
                val viewModel = first as ComicListViewModel
                // Only LOADING emissions keep the source attached; after success or failure it is
                // removed so later emissions no longer reach this handler.
                if (info.status != ResultStatus.LOADING) {
                    viewModel.comicListMediator.removeSource(third as LiveData<Any?>)
                }
                val comics = ArrayList<ComicDetail>()
                for (item in second as List<*>) {
                    val comic = item as ComicDetail
                    // The total and the posted list use only comics accepted by this check, while
                    // ComicListObserver still receives the unfiltered list.
                    if (com.facebook.appevents.i_2.n(comic)) {
                        comics.add(comic)
                    }
                }
                // Each comic adds its discountPoint when positive, otherwise its point, with a
                // null discount counted as zero; prices 30 and 50 with the second discounted to 20
                // give 50.
                var totalPoint = 0
                for (comic in comics) {
                    var point = comic.point
                    val discountPoint = comic.discountPoint ?: 0
                    // a positive discount replaces the regular price
                    if (discountPoint > 0) {
                        point = discountPoint
                    }
                    totalPoint += point
                }
                viewModel.totalPoint = totalPoint
                viewModel.targetComics.postValue(comics)
                // The follow-up comic load is registered with loadingObserver and attached to the
                // same mediator; its observer gets the captured LoadingInfo and this emission.
                val result = viewModel.comicRepository.loadComics(viewModel.titleId)
                viewModel.loadingObserver.register(LiveDataUtils.asMediator(result))
                val observer = ComicListObserver(viewModel, result, fourth as LoadingInfo<*>, info, second as List<*>, 1)
                viewModel.comicListMediator.addSource(result, ObserverAdapter(17, observer))
            }

            8 -> {
                val info = obj as LoadingInfo<*>
                val viewModel = first as EvdaNorViewModel
                if (info.status != ResultStatus.LOADING) {
                    viewModel.evdaNorMediator.removeSource(second as LiveData<Any?>)
                }
                // Null data skips the follow-up fetch, even though a finished source has already
                // been detached above.
                if (info.data as List<*>? != null) {
                    val repository = viewModel.bulkEpisodeRepository
                    val episodeIds = (third as Array<Int>).asList()
                    val result = repository.fetchEpisodes(viewModel.getContext(), episodeIds)
                    viewModel.loadingObserver.register(LiveDataUtils.asMediator(result))
                    // The handler receives this emission and the captured LoadAction, together
                    // with the new fetch result.
                    val handler = EvdaNorResultHandler(viewModel, result, info, fourth as LoadAction, 1)
                    viewModel.evdaNorMediator.addSource(result, ObserverAdapter(18, handler))
                }
            }

            9 -> {
                val info = obj as LoadingInfo<*>
                val viewModel = first as TitleDetailViewModel
                if (info.status != ResultStatus.LOADING) {
                    viewModel.episodeList.removeSource(second as LiveData<Any?>)
                }
                // A null last-read id becomes -1, the target the search below compares against.
                val lastReadEpisodeId = (third as Title).lastReadEpisodeId
                var lastReadIndex = -1
                val targetId = lastReadEpisodeId ?: -1
                val episodesInfo = fourth as LoadingInfo<*>
                val episodes = episodesInfo.data as List<Episode>
                val nextEpisodes = ArrayList<Episode>()
                var index = 0
                // Stops at the first matching episode; without a match lastReadIndex stays -1.
                for (episode in episodes) {
                    if (episode.episodeId == targetId) {
                        lastReadIndex = index
                        break
                    }
                    index++
                }
                // max(0, ...) turns "not found" into the first episode; with 8 episodes and the
                // last read at index 6, subList(6, 8) yields only 2 next episodes.
                val fromLastRead = episodes.subList(max(0, lastReadIndex), episodes.lastIndex + 1)
                // up to five episodes starting at the last read one
                for (position in 0..4) {
                    val episode = fromLastRead.getOrNull(position)
                    if (episode != null) {
                        nextEpisodes.add(episode)
                    }
                }
                val allEpisodes = episodesInfo.data
                // Both zero and one episode count as single.
                val isSingleEpisode = (allEpisodes as Collection<*>).size <= 1
                val paidEpisodes = ArrayList<Episode>()
                for (episode in allEpisodes as List<Episode>) {
                    // Badge 1 marks the episodes collected as paid, the same test the fallback
                    // uses for its point total.
                    if (episode.badge == 1) {
                        paidEpisodes.add(episode)
                    }
                }
                val noPaidEpisodes = paidEpisodes.isEmpty()
                viewModel.isSingleEpisode.postValue(isSingleEpisode)
                viewModel.noPaidEpisodes.postValue(noPaidEpisodes)
                viewModel.nextEpisodes.postValue(nextEpisodes)
                // compactBulkEpisodes gets this emission's bulk-fetch data, while episodeList gets
                // the full list held in the captured fourth LoadingInfo.
                viewModel.compactBulkEpisodes.postValue(info.data)
                viewModel.episodeList.postValue(allEpisodes)
                viewModel.updateLoadingState(true)
            }

            else -> {
                // Handles every branch value not matched above and is the first stage of the
                // title-detail episode load.
                val viewModel = first as TitleDetailViewModel
                val info = obj as LoadingInfo<*>
                val data = info.data
                if (info.status != ResultStatus.LOADING) {
                    viewModel.episodeList.removeSource(second as LiveData<Any?>)
                    // A finished load with no episodes ends the loading state here; null data then
                    // returns below without a follow-up, but an empty list still starts the bulk
                    // fetch.
                    val allEpisodes = data as Collection<*>?
                    if (allEpisodes.isNullOrEmpty()) {
                        viewModel.updateLoadingState(true)
                    }
                }
                // A LOADING emission with null data also returns here, leaving its source
                // attached.
                val episodes = data as List<*>? ?: return
                // Sums points of badge-1 episodes only; badges 1, 0, 1 with points 10, 5, 20 give
                // 30.
                val totalPaidPoint = episodes.sumOf { episode ->
                    if ((episode as Episode).badge == 1) episode.point else 0
                }
                viewModel.totalPaidPoint.setIntValue(totalPaidPoint)
                val compactBulkEpisodeIds = (third as Array<Int>).asList()
                val context = viewModel.getContext()
                val result = viewModel.bulkEpisodeRepository.fetchEpisodes(context, compactBulkEpisodeIds)
                viewModel.loadingObserver.register(LiveDataUtils.asMediator(result))
                // The chained branch-9 handler gets the bulk result as the source it later
                // detaches, the captured Title, and this emission, whose episode list it reads as
                // its fourth value.
                viewModel.episodeList.addSource(
                    result,
                    FunctionObserver(1, ViewerTaskHandler(viewModel, result, fourth as Title, info, 9))
                )
            }
        }
    }
}
