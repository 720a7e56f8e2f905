package app.viewmodel

import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse

/**
 * MultiCaseLambda case 27 moved out: adds a loaded page of the reader's comment history to the
 * view model's list (listLiveData); a short page ends the paging (active).
 */
class CommentHistoryPageObserver(private val receiver: RefreshableListViewModel, private val capture: LiveData<*>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = receiver
                val commentHistory = viewModel.listLiveData
                if (loadingInfo.status != ResultStatus.LOADING) {
                    commentHistory.removeSource(capture as LiveData<*>)
                }
                val loadData = loadingInfo.data as GetEpisodeCommentHistoryResponse?
                if (loadData != null) {
                    val commentHistoryList = loadData.commentHistoryList
                    if (commentHistoryList != null) {
                        // A page with fewer than 100 entries is treated as the last one. For
                        // example, 37 entries end paging, while exactly 100 keep it active.
                        if (commentHistoryList.isEmpty() || commentHistoryList.size < 100) {
                            viewModel.active = false
                        }
                        val current = commentHistory.value as List<EpisodeCommentHistory>?
                        val arrayList = current?.toMutableList() ?: ArrayList()
                        arrayList.addAll(commentHistoryList)
                        commentHistory.value = arrayList
                    }
                }
    }
}
