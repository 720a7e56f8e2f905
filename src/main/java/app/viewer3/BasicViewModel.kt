/*
 * Supplies the viewer's data with plan tier BASIC. Both create methods ask dataSource with the
 * third argument true and MasterSyncMode.NONE, and isFreeContent answers true.
 * BasicViewModelFactory keeps the constructor values so a ViewModelProvider can build the model.
 */
package app.viewer3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.history.MasterSyncMode
import app.data.history.PlanTier
import app.data.history.TitleContent
import app.data.history.ZenteTixData
import app.network.LoadingInfo
import app.viewer.EpisodeFilter

/**
 * The viewer's model in free mode: the episode or volume is read from what the device stored.
 */
class BasicViewModel(
    application: Application,
    episodeId: Int,
    magazineId: Int?,
    comicId: Int?,
    transitionSource: EpisodeFilter,
    isAutoPoint: Boolean,
) : BaseViewerViewModel(application, episodeId, magazineId, comicId, transitionSource, PlanTier.BASIC, isAutoPoint) {

    /**
     * Runs once BaseViewerViewModel's constructor has finished, so the base properties are set
     * before setupModels is called.
     */
    init {
        setupModels()
    }

    /**
     * Needs a non-null comicId; the !! throws otherwise.
     */
    override fun createComicLiveData(): MutableLiveData<LoadingInfo<ZenteTixData>> =
        dataSource.loadViewerState(comicId!!, comicViewType, true, MasterSyncMode.NONE) as MutableLiveData<LoadingInfo<ZenteTixData>>

    /**
     * A null magazineId goes to dataSource as 0.
     */
    override fun createEpisodeLiveData(): MutableLiveData<LoadingInfo<TitleContent>> =
        dataSource.loadPagedTitles(episodeId, magazineId ?: 0, true, MasterSyncMode.NONE) as MutableLiveData<LoadingInfo<TitleContent>>

    override fun isFreeContent(): Boolean = true
}

class BasicViewModelFactory(
    private val application: Application,
    private val episodeId: Int,
    private val magazineId: Int?,
    private val comicId: Int?,
    private val transitionSource: EpisodeFilter,
    private val isAutoPoint: Boolean,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; each call builds a new BasicViewModel from the kept values.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BasicViewModel(application, episodeId, magazineId, comicId, transitionSource, isAutoPoint) as T
}
