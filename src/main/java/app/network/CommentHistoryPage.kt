/*
 * Each LoadingInfo from one page request arrives here. Once the request leaves LOADING, its source
 * is detached from commentHistory. Any list received is appended after the rows already shown, and
 * hasMore is cleared when the page is short.
 */
package app.network

import androidx.lifecycle.LiveData
import app.viewmodel.RefreshableListViewModel
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse

/**
 * MultiCaseLambda's case 27, moved out for the comment history's view model: one page of the
 * user's own comments (GET /episode/comment/history) is added to the list.
 */
class CommentHistoryPage(
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = receiver as RefreshableListViewModel
                val commentHistory = viewModel.commentHistory
                // Success and failure both detach the source, so the next page needs a new source.
                // Loading updates keep it attached.
                if (loadingInfo.status != ResultStatus.LOADING) {
                    commentHistory.removeSource(capture as LiveData<*>)
                }
                val loadData = loadingInfo.data as GetEpisodeCommentHistoryResponse?
                if (loadData != null) {
                    val commentHistoryList = loadData.commentHistoryList
                    if (commentHistoryList != null) {
                        // A page under 100 rows is taken as the last one. For example, 99 rows
                        // stop paging, while exactly 100 leaves hasMore as it was.
                        if (commentHistoryList.isEmpty() || commentHistoryList.size < 100) {
                            viewModel.hasMore = false
                        }
                        val current = commentHistory.value as List<EpisodeCommentHistory>?
                        val arrayList = current?.toMutableList() ?: ArrayList()
                        arrayList.addAll(commentHistoryList)
                        commentHistory.value = arrayList
                    }
                }
    }
}
