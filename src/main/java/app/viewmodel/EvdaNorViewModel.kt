package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.comic.EpisodeSortOrder
import app.db.persistent.toMediatorLiveData
import app.repository.OrderComparator
import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import ui.extensions.AppUtils
import app.viewmodel.PointBackFunction as EvdaNorMapper
import app.viewmodel.LoadAction as ArchiveDialogFragment
import app.comparator.EpisodeComparator
import app.data.history.ReceiveStatus
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import app.viewer.ForwardingObserver
import com.moloco.sdk.internal.publisher.EpisodeChecks
import com.calvotor.mage2.generated.model.Comic
import com.calvotor.mage2.generated.model.Episode

class EvdaNorViewModel(val comicId: Int, application: Application) : AndroidViewModel(application) {
    var pageIndex: Int = 0

    private val mageApp = AppUtils.getMageApplication()
    val evdaNorRepository = mageApp.analyticsTracker.viewerRepository
    val jobTracker = mageApp.analyticsTracker.statusObserverRegistry
    val comicRepository = mageApp.analyticsTracker.legalDocumentRepository

    private val episodeListSource = MediatorLiveData<Any?>()
    val volumeMap = MediatorLiveData<LinkedHashMap<String?, List<Episode>>>()
    private val episodes = MediatorLiveData<List<Episode>>()
    val selectedVolumes = MutableLiveData<EpisodeSortOrder>()
    val selectedIds = MutableLiveData<List<Int>>(emptyList())
    val purchasableEpisodes = MediatorLiveData<List<TitlePointback>>()
    private val evdaNorEnabled = MutableLiveData<Boolean>()
    val selectedVolume = MutableLiveData<ReceiveStatus>()
    private val volumeFilter = MutableLiveData<Int>()
    private val comicList = MediatorLiveData<List<Comic>>()

    /** The names the loading steps (LoadAction, TitleResultHandler, SortResultHandler) use. */
    val titleId get() = comicId
    val disposable get() = jobTracker
    val titleInfo get() = episodeListSource
    val purchasableTitle get() = purchasableEpisodes
    @Suppress("UNCHECKED_CAST")
    val initialEvdaNor get() = comicList as MediatorLiveData<Any?>
    val titleList get() = episodes
    val allEpisodeList = MutableLiveData<List<Episode>?>()
    val episodeSortOrder get() = selectedVolumes
    /** True once the title, its volumes and its episodes have loaded. */
    val titleIdList = MutableLiveData<Boolean>()
    val totalPoint get() = volumeFilter
    /** The point sale's text and end date (the /account/point answer), which the confirm dialog shows. */
    val evdaNorLive: LiveData<Pair<String, String>> = AppUtils.mergeLiveData(comicRepository.termsLiveData) { info: LoadingInfo<Any> ->
        val point = info.data as com.calvotor.mage2.generated.model.Point?
        Pair(point?.pointSaleText.orEmpty(), point?.pointSaleFinishDatetime.orEmpty())
    }
    val volumes: List<Episode> get() = allEpisodeList.value.orEmpty()
    fun getContext(): Context = getApplication<Application>()

    private val volumeObserver = ListObserver
    private var pointObserver: EvdaNorPointObserver? = null

    val episodeMap = volumeMap
    val episodesLive = episodes
    val selectedIdsLive = selectedIds
    @Suppress("UNCHECKED_CAST")
    val filteredEpisodes = episodeListSource as LiveData<Title?>
    val purchasableLive = purchasableEpisodes
    val selectedVolumeLive = selectedVolume
    val volumeFilterLive = volumeFilter
    val selectedVolumesLive = selectedVolumes
    val evdaNorEnabledLive = evdaNorEnabled

    val volumeEpisodes = AppUtils.mergeLiveData(episodeMap, EvdaNorMapper(this, 0)) as LiveData<List<Episode>>
    val selectedCountLive = AppUtils.mergeLiveData(selectedIdsLive, EvdaNorMapper(this, 1)) as LiveData<Boolean>
    val selectedIdsFiltered = AppUtils.mergeLiveData(selectedIdsLive, EvdaNorMapper(this, 2)) as LiveData<Int>
    val purchasableIds = AppUtils.mergeLiveData(selectedIdsFiltered, EvdaNorMapper(this, 3)) as LiveData<Int>
    val purchasableCount = AppUtils.mergeLiveData(purchasableIds, EvdaNorMapper(this, 4)) as LiveData<String>

    /**
     * comicList is observed forever, so onCleared has to remove this observer to stop it outliving
     * the view model.
     */
    init {
        comicList.observeForever(volumeObserver)
        // The episodes group by volume as they arrive, in the order last chosen.
        volumeMap.addSource(episodes) { volumeMap.value = groupEpisodesByVolume(it, selectedVolumes.value ?: EpisodeSortOrder.ASC) }
    }

    override fun onCleared() {
        comicList.removeObserver(volumeObserver)
        pointObserver?.let { comicRepository.termsLiveData.removeObserver(it) }
        pointObserver = null
    }

    /**
     * Episodes for which EpisodeChecks.isPurchasable is false are ignored. True only if every other episode is selected
     * and at least one such episode exists, so an empty volume, or one with only ignored episodes,
     * never counts. A missing selection or volume gives false.
     */
    fun isVolumeAllSelected(volume: String?): Boolean {
        val ids = selectedIds.value ?: return false
        val eps = episodeMap.value?.get(volume) ?: return false
        var anyPublished = false
        return eps.all {
            if (EpisodeChecks.isPurchasable(it)) {
                anyPublished = true
                it.episodeId in ids
            } else true
        } && anyPublished
    }

    /**
     * True once any episode that passes EpisodeChecks.isPurchasable in the volume is selected. A missing selection or
     * volume gives false.
     */
    fun hasSelectedEpisode(volume: String?): Boolean {
        val ids = selectedIds.value ?: return false
        return episodeMap.value?.get(volume)
            ?.any { EpisodeChecks.isPurchasable(it) && it.episodeId in ids } ?: false
    }

    /**
     * Returns an empty map until comicList has loaded. Named volumes follow the order of the
     * sorted comics, and the LinkedHashMap keeps that order for display. Episodes with viewEvdaNor
     * of zero or less are dropped, and a volume left empty gets no key. Example: volumes "1","2"
     * give keys "1","2",null ascending and null,"2","1" descending.
     */
    fun groupEpisodesByVolume(list: List<Episode>, sortOrder: EpisodeSortOrder): LinkedHashMap<String?, List<Episode>> {
        val map = LinkedHashMap<String?, List<Episode>>()
        val cList = comicList.value ?: return map
        val comicVolumes = cList.sortedBy { it.publishedOrder }.map { it.volume }
        val volumes = list.mapNotNull { it.comicVolume }.distinct()
            .sortedWith(OrderComparator(comicVolumes, 2)).toMutableList<String?>()
        // A null key collects the episodes without a volume
        volumes.add(null)
        if (sortOrder == EpisodeSortOrder.DESC) volumes.reverse()
        val sortVal = if (sortOrder == EpisodeSortOrder.DESC) -1 else 1
        for (volume in volumes) {
            val filtered = list.filter { it.comicVolume == volume }
                .sortedWith(EpisodeComparator(if (sortVal < 0) 6 else 5))
                .filter { it.viewEvdaNor > 0 }
            if (filtered.isNotEmpty()) map[volume] = filtered
        }
        return map
    }

    /**
     * Episodes come out in the map's volume order.
     */
    fun getAllEpisodes(): ArrayList<Episode> {
        val result = ArrayList<Episode>()
        episodeMap.value?.forEach { result.addAll(it.value) }
        return result
    }

    fun getBaseContext2(): Context = getApplication<Application>().baseContext

    /**
     * Does nothing unless bulk buy is explicitly true; null counts as off. The ids are copied, and
     * comicId is stored alongside them.
     */
    fun saveSelection() {
        if (evdaNorEnabledLive.value != true) return
        val ids = selectedIdsLive.value ?: return
        savedSelections[comicId] = ids.toList()
    }

    /**
     * Selects every episode in volumeEpisodes. A null value leaves the current selection as it is.
     */
    fun updateSelectedIds() {
        val ids = (volumeEpisodes.value as List<Episode>?)?.map { it.episodeId }
        if (ids != null) selectedIds.value = ids
    }

    /**
     * The repository is reset before notices load. The episode load is registered with jobTracker
     * for status, then fed into episodeListSource.
     */
    fun load() {
        comicRepository.apply {
            clear()
            loadUnreadNotices(false)
            pointObserver?.let { termsLiveData.removeObserver(it) }
            val observer = EvdaNorPointObserver(this@EvdaNorViewModel)
            pointObserver = observer
            termsLiveData.observeForever(observer)
        }
        val ref = ArchiveDialogFragment(this, 2)
        val liveData = evdaNorRepository.titleRepository.fetchOne(comicId, false, null, null)
        jobTracker.observe(liveData.toMediatorLiveData())

        val handler = TitleResultHandler(this, liveData, ref, 1)
        episodeListSource.addSource(liveData, ForwardingObserver(18) { handler(it) })
    }

    /** Episodes sorted by number in the given order (the sort bar's choice). */
    fun sortEpisodes(list: List<Episode>?, order: EpisodeSortOrder): List<Episode> =
        list.orEmpty().sortedWith(EpisodeComparator(if (order == EpisodeSortOrder.DESC) 6 else 5))

    fun selectMultipleEpisodes(ids: List<Int>) {
        selectedIds.value = (selectedIds.value.orEmpty() + ids).distinct()
    }

    companion object {
        /** Each title's selection as saveSelection left it, cleared by a purchase (HistoryLog.clear). */
        @JvmField
        val savedSelections = HashMap<Int, List<Int>>()
    }
}
