package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.comic.EpisodeSortOrder
import app.db.persistent.toMediatorLiveData
import app.repository.OrderComparator
import app.transform.LiveDataMapper
import app.util3.AppUtils
import app.util5.DispatchObserver
import app.viewer.ForwardingObserver
import com.moloco.sdk.internal.publisher.G_2
import com.calvotor.mage2.generated.model.Comic
import com.calvotor.mage2.generated.model.Episode

class EvdaNorViewModel(val comicId: Int, application: Application) : AndroidViewModel(application) {
    var pageIndex: Int = 0

    private val mageApp = AppUtils.getMageApplication()
    private val evdaNorRepository = mageApp.analyticsTracker.viewerRepository
    private val jobTracker = mageApp.analyticsTracker.statusObserverRegistry
    private val comicRepository = mageApp.analyticsTracker.comicRepository

    private val episodeListSource = MediatorLiveData<Any?>()
    private val volumeMap = MediatorLiveData<LinkedHashMap<String?, List<Episode>>>()
    private val episodes = MutableLiveData<Any?>()
    private val selectedVolumes = MutableLiveData<Any?>()
    private val selectedIds = MutableLiveData<List<Int>>(emptyList())
    private val purchasableEpisodes = MediatorLiveData<Any?>()
    private val evdaNorEnabled = MutableLiveData<Boolean>()
    private val selectedVolume = MutableLiveData<Any?>()
    private val volumeFilter = MutableLiveData<Any?>()
    private val comicList = MediatorLiveData<List<Comic>>()

    private val volumeObserver = ListObserver

    val episodeMap = volumeMap
    val episodesLive = episodes
    val selectedIdsLive = selectedIds
    val filteredEpisodes = AppUtils.mergeLiveData(episodeListSource, LiveDataMapper(17))
    val purchasableLive = purchasableEpisodes
    val selectedVolumeLive = selectedVolume
    val volumeFilterLive = volumeFilter
    val bulkAllowed = AppUtils.mergeLiveData(comicRepository.termsLiveData, LiveDataMapper(19))
    val selectedVolumesLive = selectedVolumes
    val evdaNorEnabledLive = evdaNorEnabled

    val volumeEpisodes = AppUtils.mergeLiveData(episodeMap, EvdaNorMapper(this, 0))
    val selectedCountLive = AppUtils.mergeLiveData(selectedIdsLive, EvdaNorMapper(this, 1))
    val selectedIdsFiltered = AppUtils.mergeLiveData(selectedIdsLive, EvdaNorMapper(this, 2))
    val purchasableIds = AppUtils.mergeLiveData(selectedIdsFiltered, EvdaNorMapper(this, 3))
    val purchasableCount = AppUtils.mergeLiveData(purchasableIds, EvdaNorMapper(this, 4))

    /**
     * comicList is observed forever, so onCleared has to remove this observer to stop it outliving
     * the view model.
     */
    init {
        comicList.observeForever(volumeObserver)
    }

    override fun onCleared() = comicList.removeObserver(volumeObserver)

    /**
     * Episodes for which G_2.o is false are ignored. True only if every other episode is selected
     * and at least one such episode exists, so an empty volume, or one with only ignored episodes,
     * never counts. A missing selection or volume gives false.
     */
    fun isVolumeAllSelected(volume: String?): Boolean {
        val ids = selectedIds.value ?: return false
        val eps = episodeMap.value?.get(volume) ?: return false
        var anyPublished = false
        return eps.all {
            if (G_2.o(it)) {
                anyPublished = true
                it.episodeId in ids
            } else true
        } && anyPublished
    }

    /**
     * True once any episode that passes G_2.o in the volume is selected. A missing selection or
     * volume gives false.
     */
    fun hasSelectedEpisode(volume: String?): Boolean {
        val ids = selectedIds.value ?: return false
        return episodeMap.value?.get(volume)
            ?.any { G_2.o(it) && it.episodeId in ids } ?: false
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
        val comicVolumes = cList.sortedWith(ComicComparator(1)).map { it.volume }
        val volumes = list.mapNotNull { it.comicVolume }.distinct()
            .sortedWith(OrderComparator(comicVolumes, 2)).toMutableList<String?>()
        // A null key collects the episodes without a volume
        volumes.add(null)
        if (sortOrder == EpisodeSortOrder.DESC) volumes.reverse()
        val sortVal = if (sortOrder == EpisodeSortOrder.DESC) -1 else 1
        for (volume in volumes) {
            val filtered = list.filter { it.comicVolume == volume }
                .sortedWith(EpisodeComparator(sortVal))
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
        evdaNorRepository.initialize.let {
            it.titles = ids.toList()
            it.pageNumber = comicId
        }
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
            reset()
            loadUnreadNotices(false)
            termsLiveData.observeForever(DispatchObserver(this@EvdaNorViewModel, 2))
        }
        val ref = ArchiveDialogFragment(this, 2)
        val liveData = evdaNorRepository.initialize.loadEpisodes(comicId, false, null, null)
        jobTracker.observe(liveData.toMediatorLiveData())

        val handler = TitleResultHandler(this, liveData, ref, 1)
        episodeListSource.addSource(liveData, ForwardingObserver(18, handler))
    }
}
