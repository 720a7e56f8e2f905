/*
 * Runs one of several unrelated callbacks chosen by switchId, each reading the three captured
 * values as its own types and its single argument as the result it reacts to. Case 4 turns an
 * HttpURLConnection into a response object, and case 7 returns a possibly replaced state. All
 * other cases work by side effect and return Unit. The LiveData cases (12, 15, 16, 17 and the
 * default) share one pattern: detach capturedB from a MediatorLiveData once the status is no
 * longer LOADING, then push whatever data the emission carries.
 */
package comic.reservation.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.cache.ThumbnailLoadTask
import app.core.CapturingLambda
import app.core.ObserverLambda
import app.data.history.NamedValue
import app.data.history.NextVolumeInfo
import app.data.history.SubscriptionStatus
import app.data.history.ViewerPageCallbackData
import app.deeplink.DeepLinkResolver
import app.comic.ComicRecord
import app.entity.ComicReservation
import app.comic.NoticeInfo
import app.enums.EnumLookup
import app.lifecycle.LiveDataObserve
import app.livedata.LiveDataExt
import app.magazine.titles.MagazineTitlesFragment
import app.minigame.MiniGameController
import app.minigame.MiniGameStatusCallback
import app.deeplink.DeepLinkCallback
import app.navigation.Navigator
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.observer.ComicListObserver
import app.prefs.AppPreferences
import app.purchase.PurchaseActionType
import app.repository.SaveReservationLambda
import app.repository.UserRepository
import app.request.Requests
import app.subscription.SubscriptionDeepLinkTask
import app.titledetail.RequestLambda
import app.titledetail.TitleDetailFragment
import app.ui.BundleHelper
import app.ui.PurchaseLimitDialogs
import app.ui.support.AppUtils
import app.util5.AppUtil
import app.viewer.ZeroViewerModel
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.CheckSubscriptionItemResponse
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicReservationResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.SubscriptionAsset
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.viewmodel.ComicListViewModel
import comic.viewmodel.MappingLambda
import app.viewmodel.PagedListViewModel
import app.viewmodel.PagedTitlesMerger
import comic.viewmodel.SourceLambda
import comic.viewmodel.SourceObserver
import app.viewmodel.TitleDetailViewModel
import comic.viewmodel.ViewerLambda
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda
import subscription.SubscriptionFragment
import subscription.SubscriptionPurchaseLambda

/**
 * ReservationLambda's cases that nothing built creates, moved out: 4 is ktor's URL-connection
 * engine, 6 and 7 coil's painter states, 8 and 11 kotlinx.coroutines' undelivered elements (all
 * under shrunk names), 9 another version's subscription purchase check, 12 and 15-17 other versions'
 * list and title view-model callbacks, the last the zero viewer's volumes.
 */
class ReservationLambdaCases(val capturedA: Any?, val capturedB: Any?, val capturedC: Any?, val switchId: Int) : (Any?) -> Any? {
    /**
     * Needed because captured values are cast to generic function and LiveData types that cannot
     * be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            // Reads status, body and headers from the connection, in that order; capturedA is the
            // call context used both for reading and for the result.
            4 -> {
                val connection = p1 as HttpURLConnection
                // Reading responseCode connects if the connection is not yet open, and any
                // IOException from that propagates to the caller.
                val code = connection.responseCode
                val msg = connection.responseMessage
                // With a message, status pairs code and message; without one, the code is looked
                // up with get and, when that yields null, paired with the literal text.
                val status = if (msg != null) {
                    g8.t_2(code, msg)
                } else {
                    g8.t_2.o.get(code) as g8.t_2?
                        ?: g8.t_2(
                            code,
                            "Unknown Status Code"
                        )
                }
                val callContext = capturedA as T8.j_2
                val request = capturedB as c8.e

                // HttpURLConnection throws IOException from inputStream for error responses, so
                // those fall through to errorStream; either stream may be null.
                val stream = try {
                    connection.inputStream?.buffered()
                } catch (e: IOException) {
                    connection.errorStream?.buffered()
                }

                // body is assigned on every path: the copied channel when a reader exists,
                // otherwise the same fallback value for a null stream or a null reader.
                val body: io.ktor.utils.io.r_2
                if (stream != null) {
                    val reader = A0.b_2.z(
                        p9.c0.a,
                        callContext,
                        true,
                        io.ktor.utils.io.jvm.javaio.l_2(j8.a_2.a, stream, null)
                    ).b
                    if (reader != null) {
                        // The copy runs in a scope built from the same call context as the reader.
                        val scope = p9.F_2.c(callContext)
                        // the original channel is copied into one that reports back to the request
                        val output = io.ktor.utils.io.o_2(false, RequestLambda(request, 2))
                        A0.b_2.u(
                            scope,
                            T8.k_2.a,
                            output,
                            false,
                            Z7.c_2(reader as io.ktor.utils.io.m_2, output, null)
                        )
                        body = output
                    } else {
                        body = io.ktor.utils.io.q_2.b.getValue() as io.ktor.utils.io.r_2
                    }
                } else {
                    body = io.ktor.utils.io.q_2.b.getValue() as io.ktor.utils.io.r_2
                }

                // headerFields maps each name to its list of values, so repeated headers stay
                // grouped under one key.
                val headerFields = connection.headerFields
                // Header names are lowercased with the root locale. The status line's null key
                // becomes "" and the blank filter drops it. If two names differ only in case,
                // mapKeys keeps the value of the later one.
                val headers = headerFields
                    .mapKeys { it.key?.lowercase(Locale.ROOT) ?: "" }
                    .filter { !it.key.isBlank() }

                // The second use of capturedA passes the same call context on to the result.
                return c8.g(status, capturedC as l8.b_2, g8.m_2(headers, 0), g8.s_2.d, body, capturedA as T8.j_2)
            }
            // Passes the state to one of three optional callbacks by its subtype; i.g and a null
            // state call none, and any callback result is dropped.
            6 -> {
                when (val state = p1 as i.k_2?) {
                    is i.i_2 -> {
                        (capturedA as ((Any?) -> Any?)?)?.invoke(state)
                    }
                    is i.j_2 -> {
                        (capturedB as ((Any?) -> Any?)?)?.invoke(state)
                    }
                    is i.h_2 -> {
                        (capturedC as ((Any?) -> Any?)?)?.invoke(state)
                    }
                    is i.g -> {
                    }
                }
                return Unit
            }
            7 -> {
                // Swaps in the supplied painters for the loading, fallback and error states.
                var state = p1 as i.k_2?
                if (state is i.i_2) {
                    // A null painter leaves the incoming state object returned unchanged.
                    val painter = capturedA as Painter?
                    if (painter != null) {
                        state = i.i_2(painter)
                    }
                } else if (state is i.h_2) {
                    val result = state.b
                    // The i.h_2 branch chooses capturedB when the result's c is an r.j_2,
                    // otherwise capturedC, and keeps the original result in the new state.
                    if (result.c is r.j_2) {
                        val painter = capturedB as Painter?
                        if (painter != null) {
                            state = i.h_2(painter, result)
                        }
                    } else {
                        val painter = capturedC as Painter?
                        if (painter != null) {
                            state = i.h_2(painter, result)
                        }
                    }
                }
                return state
            }
            // Skips all work when capturedA is the very instance r9.h_2.l, compared by identity
            // rather than equals.
            8 -> {
                if (capturedA !== r9.h_2.l) {
                    val onUndelivered = (capturedB as r9.f).b
                    val context = ((capturedC as x9.f) as x9.e).a_5
                    // Only a non-null exception from this call is handed on, together with the
                    // context taken from capturedC.
                    val exception = u9.a_2.a(onUndelivered, capturedA, null)
                    if (exception != null) {
                        p9.F_2.v(context, exception)
                    }
                }
                return Unit
            }
            // Branches on the action's ordinal: 0 purchases on SUCCESS, 1 shows the check dialog,
            // and 2 shows a dialog chosen by status; larger ordinals do nothing.
            9 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val actionOrdinal = (capturedA as PurchaseActionType).ordinal
                val asset = capturedC as SubscriptionAsset
                val fragment = capturedB as SubscriptionFragment
                val status = loadingInfo.status
                if (actionOrdinal != 0) {
                    val data = loadingInfo.data
                    if (actionOrdinal != 1) {
                        if (actionOrdinal == 2) {
                            val statusOrdinal = status.ordinal
                            // Status ordinal 1 with data shows the minor-purchase dialog; status
                            // ordinal 2 shows the limit dialog only when responseCode is 4008; any
                            // other status does nothing.
                            if (statusOrdinal != 1) {
                                if (statusOrdinal == 2 && data != null) {
                                    val response = data as CheckSubscriptionItemResponse
                                    if (response.responseCode == 4008) {
                                        val navigator = fragment.navigator()
                                        val resources = fragment.resources
                                        PurchaseLimitDialogs.showLimitExceededDialog(
                                            navigator, resources, response.purchaseLimitList,
                                            response.monthlyPurchaseAmount, asset.jpy,
                                            response.birthYm
                                        )
                                    }
                                }
                            } else if (data != null) {
                                val navigator = fragment.navigator()
                                val resources = fragment.resources
                                val viewLifecycleOwner = fragment.viewLifecycleOwner
                                val response = data as CheckSubscriptionItemResponse
                                PurchaseLimitDialogs.showMinorPurchaseDialog(
                                    navigator, resources, viewLifecycleOwner, response.purchaseLimitList,
                                    response.monthlyPurchaseAmount, asset.jpy,
                                    response.birthYm, SubscriptionPurchaseLambda(fragment, asset, 1)
                                )
                            }
                        }
                    } else {
                        // Unlike the ordinal-2 path, this one ignores status and acts on any
                        // emission that carries data.
                        val response = data as CheckSubscriptionItemResponse?
                        if (response != null) {
                            val navigator = fragment.navigator()
                            val resources = fragment.resources
                            val jpy = asset.jpy
                            val purchaseLimitList = response.purchaseLimitList
                            val monthlyPurchaseAmount = response.monthlyPurchaseAmount
                            PurchaseLimitDialogs.showPurchaseCheckDialog(
                                navigator, resources, purchaseLimitList, monthlyPurchaseAmount, jpy,
                                SubscriptionPurchaseLambda(fragment, asset, 0)
                            )
                        }
                    }
                } else if (status == ResultStatus.SUCCESS) {
                    // A failed or still-loading check never purchases; only SUCCESS reaches this
                    // call.
                    SubscriptionFragment.purchase(fragment, asset.productId)
                }

                return Unit
            }
            11 -> {
                // Same pattern as case 8 without the identity check: capturedA is the handler,
                // capturedB the value and capturedC the context.
                val exception = u9.a_2.a(capturedA as (Any?) -> Any?, capturedB, null)
                if (exception != null) {
                    p9.F_2.v(capturedC as T8.j_2, exception)
                }
                return Unit
            }
            // Removing capturedB stops later emissions, but data carried by this final emission is
            // still processed below.
            12 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = capturedA as ComicListViewModel
                if (loadingInfo.status != ResultStatus.LOADING) {
                    viewModel.comicDetailList.removeSource(capturedB as LiveData<Any?>)
                }
                val response = loadingInfo.data as ComicDetailListResponse?
                if (response != null) {
                    val comicList = response.comicList
                    if (comicList != null) {
                        val comics = P8.s_2.g0(comicList) as List<ComicDetail>
                        // Starts a second fetch for the title's comics and registers its loading
                        // state before observing it, so the tracker already holds it when the
                        // first result arrives.
                        val comicData = viewModel.comicRepository.fetchComics(
                            (capturedC as Title).titleId,
                            viewModel.appContext()
                        )
                        val loadingState = LiveDataExt.toLoadingState(comicData)
                        viewModel.loadingTracker.add(loadingState)
                        // The new observer captures the comics from this response and the
                        // triggering loadingInfo for combining with the fetched data.
                        viewModel.comicDetailList.addSource(
                            comicData,
                            ObserverLambda(17, CapturingLambda(viewModel, comicData, comics, loadingInfo))
                        )
                    }
                }
                return Unit
            }
            15 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = capturedA as TitleDetailViewModel
                if (loadingInfo.status != ResultStatus.LOADING) {
                    viewModel.detailResult.removeSource(capturedB as LiveData<Any?>)
                }
                // A null record leaves comicRecord as it was, but detailResult is still set below.
                val record = loadingInfo.data as ComicRecord?
                if (record != null) {
                    viewModel.comicRecord.l(record)
                }
                // detailResult takes the data of the captured LoadingInfo, not of p1, on every
                // call, LOADING ones included.
                viewModel.detailResult.l((capturedC as LoadingInfo<*>).data)
                return Unit
            }
            16 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = capturedA as TitleDetailViewModel
                val data = loadingInfo.data
                if (loadingInfo.status != ResultStatus.LOADING) {
                    viewModel.comicListResult.removeSource(capturedB as LiveData<Any?>)
                    val comicList = (data as ComicDetailListResponse?)?.comicList
                    // Resets every list and flag to the empty state once loading ends without
                    // comics; a non-null empty list still runs the block below, which then sums to
                    // 0.
                    if (comicList == null || comicList.isEmpty()) {
                        viewModel.updateCount(0)
                        viewModel.hasComics = false
                        viewModel.selectedComic.i(null)
                        viewModel.noComics.i(true)
                        viewModel.comicListHidden.i(true)
                        viewModel.volumeList.i(emptyList<Any?>())
                        viewModel.episodeList.i(emptyList<Any?>())
                        viewModel.comicListResult.i(emptyList<Any?>())
                        viewModel.updateComicState(isEmpty = true)
                    }
                }
                val response = data as ComicDetailListResponse?
                if (response != null) {
                    val comicList = response.comicList
                    if (comicList != null) {
                        val comics = P8.s_2.g0(comicList) as List<ComicDetail>
                        var purchasePoints = 0
                        // Sums the price of each badge-1 comic, preferring discountPoint; comics
                        // with discountPoint 30/point 50 and null/40 give 30 + 40 = 70.
                        for (detail in comics) {
                            if (detail.badge == 1) {
                                purchasePoints += detail.discountPoint ?: detail.point
                            }
                        }
                        viewModel.purchasePoint.update(purchasePoints)
                        val titleId = (capturedC as Title).titleId
                        val context = viewModel.appContext()
                        val comicData = viewModel.comicRepository.fetchComics(titleId, context)
                        val loadingState = LiveDataExt.toLoadingState(comicData)
                        viewModel.loadingTracker.add(loadingState)
                        val title = capturedC as Title
                        // The observer gets the title, the comics and this response, so the
                        // fetched data can be combined with the list.
                        viewModel.comicListResult.addSource(
                            comicData,
                            SourceObserver(1, ComicListObserver(viewModel, comicData, title, comics, response, 2))
                        )
                    }
                }
                return Unit
            }
            17 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = capturedA as TitleDetailViewModel
                if (loadingInfo.status != ResultStatus.LOADING) {
                    viewModel.noticeInfo.removeSource(capturedB as LiveData<Any?>)
                }
                // A null notice pushes nothing and skips the callback, even on the final emission.
                val noticeInfo = loadingInfo.data as NoticeInfo?
                if (noticeInfo != null) {
                    viewModel.noticeInfo.l(noticeInfo)
                    val noticeUpdated = viewModel.noticeUpdated
                    // noticeUpdated is set only while still null, so the first notice's updated
                    // value stays and later notices do not replace it.
                    if (noticeUpdated.value == null) {
                        noticeUpdated.l(noticeInfo.updated)
                    }
                    (capturedC as () -> Any?).invoke()
                }
                return Unit
            }
            else -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val zViewerModel = capturedA as ZeroViewerModel
                if (loadingInfo.status != ResultStatus.LOADING) {
                    zViewerModel.currentComic.removeSource(capturedB as LiveData<Any?>)
                }
                // Builds current, next and previous volume info from the comic list, matching by
                // comicId against the page data.
                val dataList = loadingInfo.data as List<*>?
                if (dataList != null) {
                    val pageData = capturedC as ViewerPageCallbackData
                    val comic = dataList.firstOrNull { (it as ComicDetail).comicId == pageData.comicId }
                    zViewerModel.currentComic.l(comic)

                    val nextComicId = pageData.nextComicId
                    // With a null nextComicId the predicate never matches, so nextComic is null
                    // without scanning for a null id.
                    val nextComic = dataList.firstOrNull {
                        val comicId = (it as ComicDetail).comicId
                        nextComicId != null && comicId == nextComicId
                    } as ComicDetail?
                    val nextVolumeInfo = if (nextComicId != null) {
                        // Info is built whenever an id is given, even if the list lacks that
                        // comic; its volume is then null.
                        NextVolumeInfo(nextComicId, pageData.nextVolumeText, nextComic?.volume, pageData.nextVolumeSubText)
                    } else null
                    zViewerModel.nextVolume.l(nextVolumeInfo)

                    val previousComicId = pageData.previousComicId
                    val previousComic = dataList.firstOrNull {
                        val comicId = (it as ComicDetail).comicId
                        previousComicId != null && comicId == previousComicId
                    } as ComicDetail?
                    val previousVolumeInfo = if (previousComicId != null) {
                        // Same rule as the next volume: an id alone yields a value whose volume
                        // may be null.
                        NamedValue(previousComicId, previousComic?.volume)
                    } else null
                    zViewerModel.previousVolume.l(previousVolumeInfo)

                    val magazineId = pageData.magazineId
                    if (magazineId != null) {
                        // Magazine id 0 returns before fetching, but the volume values above are
                        // already set; a null id skips the fetch too.
                        if (magazineId == 0) {
                            return Unit
                        }
                        val isLoggedIn = zViewerModel.isLoggedIn()
                        // observeForever is not tied to a lifecycle, so every call that reaches
                        // here adds one more observer of a new request.
                        LiveDataExt.observeForever(
                            Requests.fetchMagazineTitles(zViewerModel.magazineRepository, magazineId, isLoggedIn, 4),
                            ViewerLambda(11, zViewerModel, pageData)
                        )
                    }
                    return Unit
                }
                return Unit
            }
        }
        return Unit
    }
}
