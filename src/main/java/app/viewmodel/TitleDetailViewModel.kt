package app.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import app.data.history.FavoriteState
import app.db.persistent.toMediatorLiveData
import app.event.SharedEvents
import app.network.NetworkManager
import app.repository.MAPPER_20
import app.repository.TitleEventListFetcher
import app.ui.title.TitleLoadState
import converter.DateConverter as DateUtil
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.extensions.AppUtils
import java.util.Date

class TitleDetailViewModel(var titleId: Int, application: Application)
    : AndroidViewModel(application) {

    companion object {
        val sorter = P8.r_2()

        /** Store owners keyed by title id (ownerId), oldest first. */
        @JvmStatic
        val storeOwners = ArrayDeque<ViewModelStoreHolder2>()

        /** The same owner is returned for one title id, so screens of that title share the view model. */
        @JvmStatic
        fun getStoreOwner(titleId: Int): ViewModelStoreOwner = synchronized(this) {
            storeOwners.firstOrNull { it.ownerId == titleId }
                ?: ViewModelStoreHolder2(titleId).also { storeOwners.addLast(it) }
        }
    }

    val component = AppUtils.getMageApplication().analyticsTracker
    val repositoryHolder = component.contentRepository
    val pointbackRepository = component.pointbackRepository
    val pageRepository = component.statusObserverRegistry
    val loadingTracker = pageRepository
    val titleSource = MediatorLiveData<Title?>()
    val episodesMediator = MediatorLiveData<List<Episode>?>()
    val pageMediator = MediatorLiveData<TitleDetailPrimaryData?>()
    val seriesMediator = MediatorLiveData<SeriesDetailResponse?>()
    val ticketMediator = MediatorLiveData<List<TicketRequestBody>?>()
    val noticeMediator = MediatorLiveData<List<Notice>?>()
    val selectionLiveData = MutableLiveData<Int?>()
    val pageNumberLiveData = MutableLiveData<Int?>()
    val pointLiveData = MutableLiveData<Int?>()
    val countLiveData = MutableLiveData(0)
    val listMediator = MediatorLiveData<List<Any?>?>()
    val detailMediator = MediatorLiveData<List<Any?>?>()
    val priceMediator = MediatorLiveData<List<EpisodeDetailPriceData>?>()
    val bonusMediator = MediatorLiveData<List<Episode>?>()
    val bookMediator = MediatorLiveData<List<TitleBookData>?>()
    val chapterMediator = MediatorLiveData<TicketUseChapter?>()
    val ticketLiveData = MutableLiveData<Int?>()
    val pointsLiveData = MutableLiveData<Int?>()
    val sortLiveData = MutableLiveData<String?>()
    val genreLiveData = MutableLiveData<String?>()
    val episodeCountLiveData = MutableLiveData<String?>()
    var loadingFlag: Boolean = false
    val episodeDetailMediator = MediatorLiveData<Episode?>()
    val episodeDetail = episodeDetailMediator
    val detailLiveData = MutableLiveData<Episode?>()
    val detail = detailLiveData
    val detailStatusMediator = MediatorLiveData<Any?>()
    var rentalFlag: Boolean = false
    var badgeFlag: Boolean = false
    var isComicTab = false
    var pendingReload = false
    val loadingState = mutableStateOf(false)
    val pageSource = pageMediator
    val ticketAlias = ticketMediator
    val pageNumberAlias = pageNumberLiveData
    val episodeCountAlias = episodeCountLiveData
    val countAlias = countLiveData
    val pointAlias = pointLiveData
    val pageIndexState = mutableIntStateOf(0)
    val refreshState = mutableStateOf(false)
    val episodesAlias = episodesMediator
    val seriesAlias = seriesMediator
    val selectionAlias = selectionLiveData
    val flagMediator = MutableLiveData<TitleDetailAcquisitionStatus?>()
    val flagsLiveData = flagMediator
    val noticeAlias = noticeMediator
    val bookAlias = bookMediator
    val titleMediator = titleSource
    val titleData = titleMediator
    val titleLabelMediator = titleMediator.map { it?.nextUpdatedText }
    val titleSubMediator = titleMediator.map { it?.noticeText }
    val titleDateMediator = titleMediator.map { it?.comicText }

    init {
        titleMediator.map { it?.latestComicPublishedDate }
    }

    val hasBannerState = mutableStateOf(false)
    val listAlias = listMediator
    val detailsAlias = detailMediator
    val sectionState = mutableStateOf(TitleLoadState.NONE)
    val favoriteStatusPref = MutableStateFlow(FavoriteState.NONE)
    val favoriteStatusAlias = favoriteStatusPref
    val pageCountPref = MutableStateFlow(0)
    val pageCountAlias = pageCountPref
    val saleMediator = priceMediator.map { !it.isNullOrEmpty() }

    init {
        titleMediator.map { it?.freeComicNoticeUpdated }
    }

    var noticeItems = ArrayList<NoticeListData>()
    val ticketLiveDataAlias = ticketLiveData
    val pointsAlias = pointsLiveData
    val sortAlias = sortLiveData
    val genreAlias = genreLiveData
    val selectedEpisodeIndexState = mutableIntStateOf(-1)
    val selectedComicIndexState = mutableIntStateOf(-1)
    val episodeCountState = mutableIntStateOf(0)
    val comicCountState = mutableIntStateOf(0)
    val hasTicketState = mutableStateOf(false)
    val hasBadgeState = mutableStateOf(false)
    val isSeriesState = mutableStateOf(false)
    /**
     * The mapped value is ignored; the label reads episodesMediator directly. A null list also
     * yields true.
     */
    val episodeLabelMediator = episodesAlias.map { hasOnlyFreeEpisodes() }
    val pageLabelMediator = pageSource.map { processBadges(it) }

    init {
        episodesAlias.map { it?.size ?: 0 }
    }

    val listLabelMediator = episodesAlias.map { episodes -> episodes?.size ?: 0 }

    init {
        // Each mediator re-emits its own current value whenever the title changes, so maps built
        // on it run again.
        episodesAlias.addSource(titleMediator) { episodesMediator.value = episodesMediator.value }
        pageSource.addSource(titleMediator) { pageMediator.value = pageMediator.value }
        chapterMediator.addSource(titleMediator) { chapterMediator.value = chapterMediator.value }
    }

    val chapterInfoMediator = chapterMediator.map { it != null }

    init {
        bookAlias.addSource(titleMediator) { bookMediator.value = bookMediator.value }
        // Details also re-emit on every shared content update, not only on title changes.
        detailsAlias.addSource(SharedEvents.contentUpdated) { detailMediator.value = detailMediator.value }
        detailsAlias.addSource(titleMediator) { detailMediator.value = detailMediator.value }
        listAlias.addSource(titleMediator) { listMediator.value = listMediator.value }
        // hasBannerState is true exactly while a title is held.
        titleMediator.observeForever { hasBannerState.value = it != null }
        priceMediator.addSource(titleMediator) { priceMediator.value = priceMediator.value }
    }

    val saleLabelMediator = saleMediator.map { !it }

    init {
        saleMediator.map { it }
        saleMediator.map { it }
        saleMediator.map { it }
    }

    val bonusLabelMediator = bonusMediator.map { it?.size ?: 0 }

    /**
     * An empty list returns Int.MAX_VALUE. Conditions of 300 and 100 return 100.
     */
    fun getMinCondPayPoint(pointbacks: List<TitlePointback>): Int {
        var min = Int.MAX_VALUE
        for (pointback in pointbacks) {
            min = Math.min(min, pointback.condPayPoint)
        }
        return min
    }

    /**
     * True unless a rental-enabled episode carries badge 1.
     */
    fun hasOnlyFreeEpisodes(): Boolean =
            episodesMediator.value
                    ?.filter { it.ticketRentalEnabled != 0 }
                    ?.filter { it.badge == 1 }
                    .isNullOrEmpty()

    fun getContext(): Context =
            getApplication<Application>().baseContext

    /**
     * Builds the notice rows for the title; without details the last built rows are returned.
     */
    fun processBadges(details: TitleDetailPrimaryData?): List<NoticeListData> {
        // Without details the previously built rows are returned, so the list does not empty out
        // between loads.
        if (details == null) return noticeItems
        val items = ArrayList<NoticeListData>()
        val title = details.title
        val nextUpdate = title.nextUpdatedText
        if (nextUpdate != null) {
            items.add(NoticeListData(
                R.string.title_detail_ticket_period_guide,
                R.drawable.icon_chips,
                nextUpdate,
                R.color.t_text_color_4,
                false
            ))
        }
        val ticketInfo = details.titleTicketInfo
        if (ticketInfo != null) {
            val finishTime = ticketInfo.finishTime
            if (finishTime != null) {
                // The label and finishTime are joined with no separator.
                val msg = getContext().resources.getString(
                    R.string.title_detail_ticket_period_date
                ) + finishTime
                items.add(NoticeListData(
                    R.string.title_detail_ticket_period_finish,
                    R.drawable.icon_daily_points,
                    msg,
                    R.color.t_title_color_4,
                    true
                ))
            }
        }
        // A blank notice text adds no row.
        if (!title.noticeText.isNullOrBlank()) {
            items.add(NoticeListData(
                R.string.title_detail_updated_time,
                R.drawable.ic_icon_memo,
                title.noticeText!!,
                R.color.t_text_color_4,
                false
            ))
        }
        val titleComicText = title.comicText
        // comicText is only null-checked, so a blank text still adds a row.
        if (titleComicText != null) {
            items.add(NoticeListData(
                R.string.title_detail_updated_time,
                R.drawable.ic_icon_memo,
                titleComicText,
                R.color.t_text_color_4,
                false
            ))
        }
        // Kept so a later call with null details can return these rows.
        noticeItems = items
        return items
    }

    fun setPage(page: Int) {
        pageIndexState.intValue = page
    }

    fun updateFlags(episodesUpdated: Boolean? = null, seriesUpdated: Boolean? = null) {
        // A null argument keeps the previous flag, and false if none was set.
        // updateFlags(episodesUpdated = true) leaves the comic flag as it was.
        flagMediator.value = TitleDetailAcquisitionStatus(
            episodesUpdated
                ?: (flagMediator.value?.isUpdatedEpisodeList ?: false),
            seriesUpdated
                ?: (flagMediator.value?.isUpdatedComicList ?: false)
        )
    }

    fun loadTitle() {
        val requested = repositoryHolder.initialize.fetchOne(titleId, false, null, null)
        pageRepository.observe(requested.toMediatorLiveData())
        // One-shot: only the first emitted title is taken.
        titleSource.addSource(requested) {
            titleSource.removeSource(requested)
            titleSource.value = it
        }
        val requestBody = NetworkManager.request(
                TitleEventListFetcher(titleId, null) as suspend () -> Any?,
                MAPPER_20 as (Any?) -> Any?
        )
        pageRepository.observe(requestBody.toMediatorLiveData())
        // One-shot, the same as the title request.
        noticeMediator.addSource(requestBody) {
            noticeMediator.removeSource(requestBody)
            noticeMediator.value = it
        }
        // Cleared as soon as the requests are issued, not when they complete.
        loadingFlag = false
    }

    /**
     * On page 1 the current time and the title's publish and free-notice dates are passed
     * along to the background sync.
     */
    fun loadEpisodes(date: Date?, after: (() -> Unit)?) {
        val now: Date?
        val latestPublishedDate: Date?
        val freeNoticeUpdatedDate: Date?
        if (pageIndexState.intValue == 1) {
            now = Date()
            latestPublishedDate = DateUtil.parseDate(titleMediator.value?.latestComicPublishedDate)
            freeNoticeUpdatedDate = DateUtil.parseDate(titleMediator.value?.freeComicNoticeUpdated)
        } else {
            now = null
            latestPublishedDate = null
            freeNoticeUpdatedDate = null
        }
        // Values are captured before the launch, so a later change to titleId does not affect this
        // run.
        val id = titleId
        val context = getContext()
        // The handler is bound to the main looper, so the sync can post back to the UI thread from
        // IO.
        val handler = Handler(Looper.getMainLooper())
        val application = AppUtils.getMageApplication()
        // Runs in the application scope rather than in a scope tied to this view model.
        application.appScope.launch(Dispatchers.IO) {
            NoticeSyncState().run(
                    context, handler, id, date, now, latestPublishedDate, freeNoticeUpdatedDate,
                    after
            )
        }
    }

}
