/*
 * Supplies the viewer's data for any plan tier. Its create methods ask dataSource with the third
 * argument false and the caller's forceMaster, where BasicViewModel passes true and
 * MasterSyncMode.NONE, and isFreeContent answers false. ForcedViewModelFactory carries the eight
 * constructor values to a ViewModelProvider.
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
 * The viewer's model: the episode (/episode/viewer) or volume is loaded from the server, forceMaster
 * asking it to read its master data.
 */
class ForcedViewModel(
    application: Application,
    episodeId: Int,
    magazineId: Int?,
    comicId: Int?,
    transitionSource: EpisodeFilter,
    comicViewType: PlanTier,
    private val forceMaster: MasterSyncMode,
    isAutoPoint: Boolean,
) : BaseViewerViewModel(application, episodeId, magazineId, comicId, transitionSource, comicViewType, isAutoPoint) {

    /**
     * Runs after the base constructor and after forceMaster is assigned, so every property is set
     * before setupModels is called.
     */
    init {
        setupModels()
    }

    /**
     * Needs a non-null comicId; the !! throws otherwise. comicViewType is the tier handed in.
     */
    override fun createComicLiveData(): MutableLiveData<LoadingInfo<ZenteTixData>> =
        dataSource.loadViewerState(comicId!!, comicViewType, false, forceMaster) as MutableLiveData<LoadingInfo<ZenteTixData>>

    /**
     * A null magazineId goes to dataSource as 0.
     */
    override fun createEpisodeLiveData(): MutableLiveData<LoadingInfo<TitleContent>> =
        dataSource.loadPagedTitles(episodeId, magazineId ?: 0, false, forceMaster) as MutableLiveData<LoadingInfo<TitleContent>>

    override fun isFreeContent(): Boolean = false
}

class ForcedViewModelFactory(
    private val application: Application,
    private val episodeId: Int,
    private val magazineId: Int?,
    private val comicId: Int?,
    private val transitionSource: EpisodeFilter,
    private val comicViewType: PlanTier,
    private val forceMaster: MasterSyncMode,
    private val isAutoPoint: Boolean,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; each call builds a new ForcedViewModel from the kept values.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ForcedViewModel(application, episodeId, magazineId, comicId, transitionSource, comicViewType, forceMaster, isAutoPoint) as T
}
