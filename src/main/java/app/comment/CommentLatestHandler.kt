/*
 * Handles a latest-comments result. On success it appends the returned comments to the adapter of
 * the list behind the fragment's secondaryBinding, then stores nextCommentId in pendingCommentId.
 */
package app.comment

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import app.network.LoadingInfo
import app.network.ResultStatus

class CommentLatestHandler(private val viewModel: CommentListFragment) : Function1<LoadingInfo<*>, Unit> {

    override fun invoke(loadingInfo: LoadingInfo<*>) {
        // This is reset before the status check, so a failed result also clears the flag.
        viewModel.initialLoadStarted = false
        if (loadingInfo.status == ResultStatus.SUCCESS) {
            val getEpisodeCommentLatestResponse = loadingInfo.data as GetEpisodeCommentLatestResponse?
            if (getEpisodeCommentLatestResponse != null) {
                val newComments = getEpisodeCommentLatestResponse.commentList
                if (newComments != null) {
                    val rv = viewModel.secondaryBinding!!.defaultValue as RecyclerView
                    val adapter = rv.adapter as CommentAdapter
                    val comments = adapter.comments
                    // The old size is where the insert starts: 20 comments shown plus 10 new gives
                    // notifyItemRangeInserted(20, 10).
                    val oldSize = comments.size
                    comments.addAll(newComments)
                    adapter.notifyItemRangeInserted(oldSize, newComments.size)
                }
                // This is stored even when commentList is null, but not when the response is null.
                viewModel.pendingCommentId = getEpisodeCommentLatestResponse.nextCommentId
            }
        }
    }
}
