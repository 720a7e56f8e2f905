/*
 * Handles a comment-list result. It clears initialLoadStarted for every status, and on success it
 * appends the returned comments to the adapter of the list behind primaryBinding, leaving
 * pendingCommentId untouched.
 */
package app.comment

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse
import app.network.LoadingInfo
import app.network.ResultStatus

class CommentListHandler(private val viewModel: CommentListFragment) : Function1<LoadingInfo<*>, Unit> {

    override fun invoke(loadingInfo: LoadingInfo<*>) {
        viewModel.initialLoadStarted = false
        if (loadingInfo.status == ResultStatus.SUCCESS) {
            val response = loadingInfo.data as GetEpisodeCommentListResponse?
            if (response != null) {
                val newComments = response.commentList
                if (newComments != null) {
                    val rv = viewModel.primaryBinding!!.dependency as RecyclerView
                    val adapter = rv.adapter as CommentAdapter
                    val comments = adapter.comments
                    // This is read before addAll so the notified range starts at the first new
                    // row; an empty list notifies a zero-length range.
                    val oldSize = comments.size
                    comments.addAll(newComments)
                    adapter.notifyItemRangeInserted(oldSize, newComments.size)
                }
            }
        }
    }
}
