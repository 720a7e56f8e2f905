/*
 * Layout manager that asks the comment-history view model for the next page when a downward scroll
 * reaches the bottom of the list. It reads the view model from the fragment each time, so it needs
 * the fragment's view model to be ready by the first scroll.
 */
package com.calvotor.mage2.ui.comment.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import comment.PostCommentHistoryFragment
import common.LoadingState
import db.PostCommentHistoryViewModel

class PostCommentHistoryLinearLayoutManager(
    private val postCommentHistoryFragment: PostCommentHistoryFragment,
    context: Context
) : LinearLayoutManager(context) {

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        // If the list cannot move as far as asked, the list has hit its end: dy 30 with scrolled
        // 12 leaves 18, which triggers loading, while an upward dy -30 with scrolled -10 leaves
        // -20 and does not.
        when (dy - scrolled > 0) {
            true -> {
                // RecyclerViewの下部までスクロールされた時
                val viewModel: PostCommentHistoryViewModel = postCommentHistoryFragment.viewModel
                // Skipped when no more pages remain or while a load is still running, so repeated
                // scroll events do not start duplicate requests.
                if (viewModel.hasMore && viewModel.loadingState != LoadingState.LOADING) {
                    viewModel.loadMore(postCommentHistoryFragment.currentLoadParameter())
                }
                return scrolled
            }
            false -> {
                return scrolled
            }
        }
    }
}
