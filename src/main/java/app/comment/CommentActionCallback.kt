/*
 * Handles two kinds of comment-row action, chosen by kind when the callback is built: kind 0
 * toggles a like on a comment, and any other kind either posts a share or opens the comment menu.
 * For a like toggle, the request from NetworkManager.request is registered with the view model's
 * titleRepository as a MediatorLiveData and also observed on the fragment's view lifecycle, so the
 * passed-in continuation runs only on a SUCCESS status. The three untyped parameters are cast per
 * kind, so a caller passing other types gets a ClassCastException. The result is always Unit.
 */
package app.comment

import android.os.Bundle
import analytics.AnalyticsEvent
import app.db.persistent.toMediatorLiveData
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.network.ResultStatus
import app.dialog.CommentActionDialog
import app.network.NetworkManager
import app.repository.CancelEpisodeCommentLikeCall
import app.repository.LikeEpisodeCommentCall
import app.repository.ResponseMapper3
import app.share.postTitleShare
import com.calvotor.mage2.generated.model.TitleShare

class CommentActionCallback(private val fragment: CommentListFragment, private val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val fragment = fragment
        when (kind) {
            0 -> {
                val commentId = (p1 as Number).toInt()
                val active = p2 as Boolean
                val next = p3 as () -> Unit
                // active is the comment's current like state: true sends the cancel call and false
                // sends the like call.
                if (active) {
                    val vM = fragment.viewModel
                    val cancelCall = NetworkManager.request(
                        CancelEpisodeCommentLikeCall(commentId, null) as suspend () -> Any?,
                        ResponseMapper3.cancelLikeMapper
                    )
                    vM.titleRepository.register(cancelCall.toMediatorLiveData())
                    // The row toggles once the server has taken the like off.
                    cancelCall.observeOnce(fragment.viewLifecycleOwner) { if ((it as LoadingInfo<*>).status == ResultStatus.SUCCESS) next() }
                } else {
                    val vM = fragment.viewModel
                    val likeCall = NetworkManager.request(
                        LikeEpisodeCommentCall(commentId, null) as suspend () -> Any?,
                        ResponseMapper3.likeMapper
                    )
                    vM.titleRepository.register(likeCall.toMediatorLiveData())
                    // This is the same success gate as the cancel path, so on any other status
                    // next is not called.
                    likeCall.observeOnce(fragment.viewLifecycleOwner) { if ((it as LoadingInfo<*>).status == ResultStatus.SUCCESS) next() }
                }
            }

            else -> {
                val episodeCommentId = (p1 as Number).toInt()
                val reported = p2 as Boolean
                val comment = p3 as String
                // When the flag is true the comment text is shared, and when it is false the menu
                // dialog opens instead.
                if (reported) {
                    val reportReasons = fragment.reportReasons.value
                    if (comment.isNotEmpty()) {
                        val reasons = reportReasons
                        // The share needs at least three entries in reportReasons; with fewer, tS
                        // is null and nothing is posted, and an empty comment skips this block
                        // entirely.
                        val tS = if (reasons.size >= 3) {
                            TitleShare(
                                titleName = reasons[0],
                                twitterPostText = reasons[1],
                                url = reasons[2]
                            )
                        } else null

                        tS?.let {
                            // The comment is put in front with one space: comment "Nice" and
                            // reasons[1] "read this" give "Nice read this". titleName and url are
                            // kept as they were.
                            val updatedShare = TitleShare(
                                titleName = it.titleName,
                                twitterPostText = "$comment ${it.twitterPostText}",
                                url = it.url
                            )
                            postTitleShare(fragment.requireContext(), updatedShare, true)
                        }
                    }
                } else {
                    val commentActionDialog = CommentActionDialog()
                    val bundle = Bundle()
                    // The request key and commentId travel in the dialog's arguments, and the tag
                    // is the fragment's simple class name.
                    bundle.putString("requestKeyMoreDialog", "requestKeyMoreDialog")
                    bundle.putInt("commentId", episodeCommentId)
                    commentActionDialog.arguments = bundle
                    commentActionDialog.show(
                        fragment.childFragmentManager,
                        CommentListFragment::class.java.simpleName
                    )
                    fragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_MENU, null)
                }

            }
        }
        return Unit
    }
}
