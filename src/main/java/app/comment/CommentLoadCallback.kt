/*
 * Reacts to comment loading results, hide and report outcomes, and tab reselection for
 * CommentListFragment, with kind choosing the branch. Kind 0 fills the newest list and stores the
 * next-page cursor, and kind 1 fills the popularity list. Kind 2 collects liked comment ids into
 * the view model, then chains a fetch whose result comes back through kind 1. Kinds 3 and 4 only
 * show alerts, and the remaining kind reloads the current tab. The callback always returns Unit.
 */
package app.comment

import app.db.persistent.observeOnce
import app.dialog.AlertDialogFragment
import app.network.LoadingInfo
import app.network.ResultStatus
import app.sort.SortOrder
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse

@Suppress("NAME_SHADOWING")
class CommentLoadCallback(private val fragment: CommentListFragment, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val info = p1 as LoadingInfo<*>
                // Only SUCCESS is handled; other states and a null body leave the list untouched.
                if (info.status == ResultStatus.SUCCESS) {
                    val response = info.data as GetEpisodeCommentLatestResponse?
                    if (response != null) {
                        val f = fragment
                        val comments = response.commentList
                        // An empty or missing commentList goes to updateViewState instead.
                        if (comments != null && (comments.size != 0)) {
                            response.commentList?.let { commentList ->
                                f.setupCommentList(
                                    commentList,
                                    f.bindingNewest!!.commentNewestRecyclerView
                                )
                            }
                            // Resetting initialLoadStarted lets CommentScrollListener start
                            // another request once the end of the list is reached again, using the
                            // cursor stored just above.
                            f.pendingCommentId = response.nextCommentId
                            f.initialLoadStarted = false
                        } else f.updateViewState()
                    }
                }
            }

            1 -> {
                val info = p1 as LoadingInfo<*>
                // Unlike kind 0, the status is not checked here, so any non-null data is bound.
                val response = info.data as GetEpisodeCommentListResponse?
                if (response != null) {
                    fragment.setupCommentList(
                        response.commentList,
                        fragment.bindingPopularity!!.commentPopularityRecyclerView
                    )
                }
            }

            2 -> {
                // Here p1 is the response itself, not a LoadingInfo.
                val response = p1 as GetEpisodeCommentLikesIdsResponse
                val f = fragment
                val likes = response.likeCommentInfoList
                if (likes != null && likes.size != 0) {
                    likes.forEach { info ->
                        f.viewModel.pendingCommentIds.add(info.commentId)
                    }
                    // If fetchPendingComments returns null, nothing is observed and
                    // updateViewState is not called either.
                    f.viewModel.fetchPendingComments(
                        f.episodeId
                    )?.observeOnce(f.viewLifecycleOwner, CommentLoadCallback(f, 1))
                } else f.updateViewState()
            }

            3 -> {
                val f = fragment
                AlertDialogFragment.newInstance(
                    title = f.resources.getString(R.string.comment_hide_title),
                    message = f.resources.getString(R.string.comment_hidden_message),
                ).show(
                    f.childFragmentManager,
                    CommentListFragment::class.java.simpleName
                )
                // disposables gets Unit after the dialog is shown; this kind does not read p1.
                f.disposables.onNext(Unit)
            }

            4 -> {
                val f = fragment
                AlertDialogFragment.newInstance(
                    title = f.resources.getString(R.string.comment_reported_title),
                    message = f.resources.getString(R.string.comment_reported_message),
                ).show(
                    f.childFragmentManager,
                    CommentListFragment::class.java.simpleName
                )
            }

            else -> {
                val sortOrder = p1 as SortOrder
                val f = fragment
                // Only a reselection of the tab already shown is handled.
                if (f.commentType == sortOrder) {
                    // A set isLoading flag is consumed here: it is cleared and this reselection
                    // skips the reload, so the next one reloads.
                    if (f.viewModel.isLoading) {
                        f.viewModel.isLoading = false
                    } else {
                        // Ordinal 0 clears pendingCommentIds first, so the summary load starts
                        // from an empty id set; ordinals other than 0 and 1 do nothing.
                        when (sortOrder.ordinal) {
                            0 -> {
                                f.viewModel.pendingCommentIds.clear()
                                f.loadCommentSummary()
                            }

                            1 -> f.loadComments()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
