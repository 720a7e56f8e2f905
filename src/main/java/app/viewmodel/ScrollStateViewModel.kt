package app.viewmodel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comic.EpisodeSortOrder
import app.comic.TitleEpisodeSortRow
import app.network.LoadingInfo
import app.repository.StatusObserverRegistry
import com.calvotor.mage2.generated.model.Episode
import app.repository.ViewerRepository
import app.ui.list.EpisodeScrollState
import com.calvotor.mage2.app.MageApplication

class ScrollStateViewModel(
    application: Application,
) : AndroidViewModel(application) {

    val commentRepository: ViewerRepository =
        MageApplication.mageApplication.analyticsListener.viewerRepository

    val titleRepository: StatusObserverRegistry =
        MageApplication.mageApplication.analyticsListener.statusObserverRegistry

    private val _sValue: MutableLiveData<Any?> =
        MutableLiveData<Any?>()

    /**
     * Read-only view of _sValue, so only this class can change the value.
     */
    val _sValue_Favorite: LiveData<Any?> =
        _sValue

    /**
     * A snapshot list, so Compose readers recompose when items change.
     */
    val _scrollItems: SnapshotStateList<Any?> = mutableStateListOf<Any?>()

    /**
     * Starts as SCROLLING with index -1 until setScrollState or a direct write changes them.
     */
    val _scrollState: MutableState<EpisodeScrollState> = mutableStateOf(EpisodeScrollState.SCROLLING)
    val _scrollIndex: MutableState<Int> = mutableStateOf(-1)

    /** The episode list's order (an EpisodeSortOrder), as the title's stored sort row gives it. */
    val sortOrder: MutableLiveData<Any?>
        get() = _sValue

    /** The title's episodes as loaded, unsorted. */
    @Suppress("UNCHECKED_CAST")
    val episodes: SnapshotStateList<Episode>
        get() = _scrollItems as SnapshotStateList<Episode>

    /** The first episode with a bonus point, or -1 (the point panel hides). */
    val bonusEpisodeId: MutableState<Int>
        get() = _scrollIndex

    val scrollState: MutableState<EpisodeScrollState>
        get() = _scrollState

    /** Takes the title's stored episode order (a TitleEpisodeSortRow) once it is read. */
    fun updateEpisodes(info: LoadingInfo<*>) {
        val code = (info.data as TitleEpisodeSortRow?)?.episodeSortType
        _sValue.value = EpisodeSortOrder.values().find { it.code == code } ?: EpisodeSortOrder.ASC
    }

    /** スクロール状態を設定する */
    fun setScrollState(scrollState: EpisodeScrollState) {
        _scrollState.value = scrollState
    }
}
