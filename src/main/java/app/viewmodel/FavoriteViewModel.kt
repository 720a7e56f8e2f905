/*
 * Holds the favourites screen's state and starts its loads. Construction loads the stored title
 * list from FavoriteRepository and wires it into resultSource through observeResult, so
 * resultLiveData shows it. reloadTitles and loadPage ask the repository for pinned titles, passing
 * the IDs of the titles resultLiveData currently holds, and register the result with the status
 * observer registry. FavoriteListCallback writes responses into the inherited lists and states,
 * which this class reads back under its own names.
 */
package app.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.comic.TitleInfo as LastViewedTitle
import app.db.persistent.toMediatorLiveData
import app.viewer.ForwardingObserver
import app.network.LoadingInfo
import app.network.ResultUpdateLambda
import app.repository.FavoriteRepository
import app.repository.StatusObserverRegistry
import app.repository.ViewerRepository
import com.calvotor.mage2.app.MageApplication
import java.util.ArrayList

open class FavoriteViewModel : ComposeStateViewModel() {

    val titleRepo: FavoriteRepository =
        MageApplication.mageApplication.analyticsListener.favoriteRepository

    private val commentRepo: ViewerRepository =
        MageApplication.mageApplication.analyticsListener.viewerRepository

    private val sourceRepo: StatusObserverRegistry =
        MageApplication.mageApplication.analyticsListener.statusObserverRegistry

    /**
     * These refer to the inherited lists themselves, not copies, so what FavoriteListCallback adds
     * shows up here.
     */
    private val favoriteTitles = selectedItems
    private val titleList = items
    private val lastViewedList = pendingItems

    val resultSource =
        MediatorLiveData<List<LastViewedTitle>>()

    val resultLiveData: LiveData<List<LastViewedTitle>> =
        resultSource

    val favoriteCount: MutableIntState =
        mutableIntStateOf(0)

    /** The names FavoriteListCallback and the list use for the inherited states. */
    val maxPinNum: MutableIntState get() = pageIndex
    val maxFavoriteNum: MutableIntState get() = selectedPosition
    val isLoadCompleted get() = completed

    /** Set to bring the favourites list back to its top; the list clears it once scrolled. */
    val shouldScrollToTop = mutableStateOf(false)

    /**
     * Runs when the view model is built, so resultSource has the database list as a source from
     * the start.
     */
    init {
        loadFromDatabase()
    }

    /** 読み込み済みの件数分を先頭から再読み込みする */
    open fun reloadTitles(): LiveData<LoadingInfo<*>?> {

        val result = resultLiveData.value

        val kConstant = ArrayList<Int>()
        result?.let { titles ->

            for (title in titles) {
                kConstant.add(title.titleId)
            }
        }

        // Rounds the number of loaded favourites up to a multiple of 50, so the reload covers
        // every page already shown. For example, 0 gives 1, 100 stays 100, and 73 gives ceil(1.46)
        // = 2, so 100.
        val endNum =
            if (getFavoriteTitles().isEmpty()) {
                1
            }
            else {
                val titleCount = getFavoriteTitles().size
                if (titleCount % 50 == 0) {
                    titleCount
                } else {
                    val kRatio: Double =
                        getFavoriteTitles().size.toDouble() / 50
                    val floorInt = Math.ceil(kRatio).toInt()
                    floorInt * 50
                }
            }
        val titleResult =
            titleRepo.getPinnedTitles(
                endNum,
                0,
                1,
                kConstant.toTypedArray()
            )
        val observedResult =
            titleResult.toMediatorLiveData()
        sourceRepo.observe(observedResult)
        return titleResult
    }

    open fun loadPage(refresh: Boolean): LiveData<LoadingInfo<*>?> {
        val result = resultLiveData.value

        val kConstant = ArrayList<Int>()
        result?.let { titles ->

            for (title in titles) {
                kConstant.add(title.titleId)
            }
        }

        // A refresh starts over from 0. Otherwise the next page of 50 starts after the favourites
        // already loaded, for example offset 50 once one full page is in.
        var offset: Int
        if (refresh) {
            offset = 0
        } else {
            val favoriteTitleCount = getFavoriteTitles().size
            offset = favoriteTitleCount
        }
        val favoriteRepository =
            titleRepo.getPinnedTitles(
                50,
                offset,
                1,
                kConstant.toTypedArray()
            )
        val observedResult =
            favoriteRepository.toMediatorLiveData()
        sourceRepo.observe(observedResult)
        return favoriteRepository
    }

    fun loadFromDatabase(): MutableLiveData<LoadingInfo<*>?> {

        val resultLiveData =
            titleRepo.loadTitleList()
        this.observeResult(resultLiveData)

        return resultLiveData
    }

    fun observeResult(data: MutableLiveData<LoadingInfo<*>?>) {
        val source = resultSource
        // MediatorLiveData.addSource throws if the same source is already added with a different
        // observer, and each call makes a new ForwardingObserver, so the source is removed first.
        // Calling this twice with one LiveData therefore replaces the old link.
        source.removeSource(data)
        val resultUpdateLambda =
            ResultUpdateLambda(
                21,
                this,
                data
            )
        val forwarding =
            ForwardingObserver(
                20,
                resultUpdateLambda
            )
        source.addSource(data, forwarding)
    }

    open fun getFavoriteTitles(): List<*> {
        return favoriteTitles
    }

    open fun getLastViewedTitles(): List<*> {
        return lastViewedList
    }

    /**
     * Loads all items from ViewerRepository with the application context and registers the result
     * with the status observer registry. It returns the raw LiveData for the caller to observe.
     */
    open fun loadShareInfo(): MutableLiveData<LoadingInfo<*>?> {
        val baseContext = MageApplication.mageApplication.baseContext
        val shareRepo = commentRepo

        val resultLiveData =
            shareRepo.loadAllItems(baseContext)
        val observedResult =
            resultLiveData.toMediatorLiveData()
        sourceRepo.observe(observedResult)
        return resultLiveData
    }

    open fun getTitles(): List<*> {
        return titleList
    }
}
