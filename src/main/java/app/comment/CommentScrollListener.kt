/*
 * Pages in more comments when the list is scrolled to its last item. initialLoadStarted acts as an
 * in-flight guard: it is set before a request is observed, and CommentLoadCallback kind 0 sets it
 * back to false, so repeated scroll events don't send duplicate requests. The tab's SortOrder
 * ordinal picks between fetching pending comments and requesting the latest page after
 * pendingCommentId.
 */
package app.comment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.persistent.observeOnce
import app.network.NetworkManager
import app.repository.EpisodeCommentLatestCall
import app.repository.ResponseMapper3

class CommentScrollListener(private val fragment: CommentListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The casts assume a LinearLayoutManager and a CommentAdapter; any other type throws
        // ClassCastException.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val fragment = fragment
        if (!fragment.initialLoadStarted) {
            val visibleItemCount = layoutManager.findLastVisibleItemPosition()
            val adapter = recyclerView.adapter as CommentAdapter
            val commentNum = adapter.comments.size
            // Despite its name, the value is a position: with 20 comments the load fires when
            // position 19 is the last visible. With an empty adapter both sides are -1
            // (RecyclerView.NO_POSITION), which also matches.
            if (visibleItemCount == commentNum - 1) {
                when (fragment.commentType.ordinal) {
                    0 -> {
                        // A null result sends no request, and the guard stays false.
                        fragment.viewModel.fetchPendingComments(fragment.episodeId)?.let {
                            fragment.initialLoadStarted = true
                            it.observeOnce(fragment.viewLifecycleOwner, CommentListHandler(fragment))
                        }
                    }

                    1 -> {
                        // Without a cursor no request is made.
                        fragment.pendingCommentId?.let { commentId ->
                            fragment.initialLoadStarted = true
                            val likeCommentLatest = NetworkManager.request(
                                EpisodeCommentLatestCall(fragment.episodeId, commentId, null) as suspend () -> Any?,
                                ResponseMapper3.latestMapper
                            )
                            likeCommentLatest.observeOnce(
                                fragment.viewLifecycleOwner,
                                CommentLatestHandler(fragment)
                            )
                        }
                    }
                }
            }
        }
    }
}
