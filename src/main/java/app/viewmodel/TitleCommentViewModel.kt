package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.LoadingInfo
import app.network.NetworkManager
import app.sort.SortOrder
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.TitleShare

class TitleCommentViewModel(
) : ViewModel() {

    // ✅ 레포지토리들
    val repositories = MageApplication.mageApplication.analyticsListener
    val commentRepository = repositories.viewerRepository
    val favoriteRepository = repositories.commentListRepository
    val titleRepository = repositories.statusObserverRegistry
    val settingsRepository = repositories.iconRepository

    // ✅ 상태
    val pendingCommentIds = mutableListOf<Int>()
    val commentLiveData = MutableLiveData<SortOrder>()
    val commentResults: LiveData<SortOrder> = commentLiveData
    val commentSource = commentRepository
    val isRefreshing = mutableStateOf(false)

    var titleShare: TitleShare? = null
    var isLoading = false
    var hasMore = false
    var selectedIndex = -1
    var lastCursor = ""

    /** The requests' loading states under the names the comment screens use. */
    val loadingTracker get() = titleRepository
    val loadingMonitor get() = titleRepository
    val networkManager get() = NetworkManager

    /** The tab shown loads its comments again from the first (after a post). */
    fun refreshComments() {
        commentLiveData.value = commentLiveData.value ?: SortOrder.POPULARITY
    }

    /**
     * Takes at most 10 ids from the front of the queue per call and returns null once it is empty:
     * with 23 pending, calls send 10, 10 and 3, then return null. removeAll also drops later
     * duplicates of any batched id.
     */
    fun fetchPendingComments(comicId: Int): LiveData<LoadingInfo<*>>? {

        // 비어있으면 종료
        if (pendingCommentIds.isEmpty()) return null

        // 한 번에 최대 10개씩만 요청
        val batch =
            if (pendingCommentIds.size >= 10)
                pendingCommentIds.slice(0 until 10)
            else
                pendingCommentIds.toList()

        // 요청한 만큼 큐에서 제거
        pendingCommentIds.removeAll(batch)

        val array = batch.toTypedArray()

        return favoriteRepository.getCommentList(comicId, array)
    }
    companion object {

        var sharedState: ViewModelStoreHolderImpl? = null

        /** The store an episode's comment screens share, made on first use; the comment screen clears it when it goes. */
        fun storeOwner(): ViewModelStoreHolderImpl = sharedState ?: ViewModelStoreHolderImpl().also { sharedState = it }

        val defaultInstance get() = this
    }
}
