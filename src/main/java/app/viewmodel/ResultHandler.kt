/*
 * Runs one of several result callbacks chosen by caseIndex, with values captured in first and
 * second and the incoming value passed to invoke. Most cases build another handler object from the
 * same fields and call it at once, so this class mainly routes. Cases 2 and 6 share a pattern:
 * once a LoadingInfo is no longer LOADING, they detach the LiveData held in second from a
 * MediatorLiveData, then push any non-null data. Case 11 assembles EpisodeReadParams. Every other
 * index treats the value as a list of magazines and wires up a page list.
 */
package app.viewmodel

import app.viewer3.TagNamesResult
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.bookshelf.PurchasedMagazineFragment
import app.viewer3.BaseViewerViewModel
import app.zentetix.PageListUpdater
import app.data.history.ChargeSettings
import app.data.history.ZenteTixData
import app.data.history.DialogType
import app.data.history.EpisodeReadParams
import app.data.history.FavoriteState
import app.data.history.TypedDescriptionEntity
import app.imagecache.ClearCacheAction
import app.network.LoadingInfo
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.purchased.EpisodeListHandler
import app.teltera.ui.TelteRaFragment
import app.topmain.IndexMapper
import app.util5.AppUtil
import app.viewer.DialogQueue
import app.viewer.FavoriteScoreStatus
import app.viewer.ForwardingObserver
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.Title
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * Shared callback whose behaviour is selected by [caseIndex];
 * [first] and [second] hold the values captured for that case.
 */
class ResultHandler(
        @JvmField val caseIndex: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Each cast below depends on caseIndex matching the actual types of first, second and value; a
     * mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            3 -> TicketExpiryCheck(first as Date, second as ToastViewModel)(value)
            // Cases 8 and 9 share one handler, which also receives caseIndex.
            8, 9 -> TopResultHandler(caseIndex, first, second)(value)
            7 -> app.bookshelf.PurchasedMagazineResult(first as LoadingInfo<*>, second as PurchasedMagazineFragment)(value)
            5 -> TitleIdListCallback(caseIndex, first, second)(value)
            12 -> TagNamesResult(first as BaseViewerViewModel, second as Continuation<String?>).invoke(value as LoadingInfo<*>)
            6 -> {
                val result = value as LoadingInfo<*>
                val dashboardViewModel = first as DashboardViewModel
                // Any status other than LOADING, whether success or error, detaches the LiveData
                // in second from pointsLive, so later emissions from it no longer feed pointsLive.
                if (result.status != ResultStatus.LOADING) {
                    dashboardViewModel.pointsLive.removeSource(
                            second as LiveData<Any?>
                    )
                }
                // Data is checked independently of status, so a LOADING result that already
                // carries ChargeSettings still updates pointsLive, while null data leaves it
                // untouched.
                val chargeSettings = result.data as ChargeSettings?
                if (chargeSettings != null) {
                    dashboardViewModel.pointsLive.i(chargeSettings.isCharged)
                }
            }
            // Moved out as SettingsResultHandler.
            0, 1 -> SettingsResultHandler(caseIndex, first, second).invoke(value)
            4 -> RequestResultObserver(caseIndex, first, second)(value)
            2 -> {
                val loadingInfo = value as LoadingInfo<*>
                val assetListViewModel = first as AssetListViewModel
                if (loadingInfo.status != ResultStatus.LOADING) {
                    assetListViewModel.data.removeSource(
                            second as LiveData<Any?>
                    )
                }
                // Same detach-then-publish pattern as case 6; a null response skips both the data
                // update and the refreshCount update.
                val result2 = loadingInfo.data as GetShopListResponse?
                if (result2 != null) {
                    assetListViewModel.data.i(result2)
                    val type = result2.pointSale.type
                    assetListViewModel.refreshCount.e(type)
                }
            }
            11 -> {
                val loadingInfo = value as LoadingInfo<*>
                val baseViewerViewModel = first as BaseViewerViewModel
                val value4 = baseViewerViewModel.selectedComicStatus
                val episode2 = loadingInfo.data as Episode?
                val zenteTixData = second as ZenteTixData
                // Each field falls back to zenteTixData when the episode is null. The !! throws
                // if both episodeIds are null.
                val episodeId = episode2?.episodeId ?: zenteTixData.episodeId!!
                // Unlike the other fields, titleId falls back to the view model's currentIndex
                // rather than to zenteTixData.
                val titleId = episode2?.titleId ?: baseViewerViewModel.currentIndex
                val episodeName = episode2?.episodeName ?: zenteTixData.episodeName
                val thumbnailUrl = episode2?.webThumbnailImageUrl ?: zenteTixData.thumbnailUrl
                value4.l(
                        EpisodeReadParams(
                                episodeId,
                                titleId,
                                episodeName,
                                thumbnailUrl
                        )
                )
            }
            10 -> BookmarkResultCallback(caseIndex, first, second)(value)
            else -> {
                // Any caseIndex not matched above, for example 13, lands here and must deliver a
                // List<Magazine>; only the first magazine is used, and an empty list does nothing.
                val magazineE = value as List<Magazine>
                if (magazineE.isNotEmpty()) {
                    val magazine = magazineE[0]
                    val baseViewerViewModel = first as BaseViewerViewModel
                    val episodeIds = magazine.episodeIdList.toIntArray()
                    // Keeps only episodes whose id appears in the magazine's list: ids [5, 2] with
                    // episodes 1, 2 and 5 leave episodes 2 and 5, which IndexMapper then orders
                    // using the same id array.
                    val episodes = (second as List<Episode>).filter {
                        it.episodeId in episodeIds
                    }
                    val sortedEpisodes = episodes.sortedWith(IndexMapper(1, episodeIds))
                    val episodeIdList = P8.s_2.v(episodeIds)
                    val baseContext = baseViewerViewModel.getApplication<Application>().baseContext
                    val mutableLiveData = baseViewerViewModel.dataSource
                            .fetchPages(baseContext, episodeIdList)
                    // The page request text joins category name and issue text with one space, so
                    // "Monthly" and "Vol. 3" give "Monthly Vol. 3".
                    baseViewerViewModel.pageRequest.i(
                            magazine.magazineCategoryName +
                                    " " +
                                    magazine.issueText
                    )
                    val pageListLiveData = baseViewerViewModel.pageListLiveData
                    val episodesLiveData = baseViewerViewModel.episodesLiveData
                    // MediatorLiveData throws if a source already added is added again with a
                    // different observer, so this branch relies on episodesLiveData not yet being
                    // a source of pageListLiveData.
                    pageListLiveData.addSource(
                            episodesLiveData,
                            FunctionObserver(
                                    8,
                                    PageListUpdater(baseViewerViewModel, sortedEpisodes, mutableLiveData, 0)
                            )
                    )
                    // This second source uses the same updater arguments except the last, 1
                    // instead of 0, so an emission from either the episodes or the fetched pages
                    // triggers a PageListUpdater for the page list.
                    pageListLiveData.addSource(
                            mutableLiveData,
                            FunctionObserver(
                                    8,
                                    PageListUpdater(baseViewerViewModel, sortedEpisodes, mutableLiveData, 1)
                            )
                    )
                }
            }
        }
    }
}
