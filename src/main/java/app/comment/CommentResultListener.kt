/*
 * Reacts to the yes and no results from PostCommentFragment's dialogs, chosen by type. For type 0,
 * a yes that carries a comment starts the post request for the current episode. The request is
 * added to the view model's loading tracker and observed once through PostCommentObserver. A no
 * only logs a modify event. Any other type handles the cancel dialog, where yes navigates back and
 * no logs a continue event.
 */
package app.comment

import android.os.Bundle
import analytics.AnalyticsEvent
import androidx.fragment.app.FragmentResultListener
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.repository.PostEpisodeCommentCall
import app.repository.ResponseMapper3

/**
 * 対象のフラグメント:[PostCommentFragment]<br></br>
 *
 */
internal class CommentResultListener(
    private val fragment: PostCommentFragment,
    private val type: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (type) {
            0 -> {
                // Yes is checked before no, so a bundle holding both keys counts as yes. A yes
                // whose string is null does nothing.
                if (result.containsKey("resultKeyYes")) {
                    result.getString("resultKeyYes")?.let { comment ->
                        val viewModel = fragment.viewModel
                        val liveData = viewModel.networkManager.request(
                            PostEpisodeCommentCall(fragment.episodeId.value, null, comment) as suspend () -> Any?,
                            ResponseMapper3.POST_COMMENT
                        )
                        viewModel.loadingTracker.add(liveData.toMediatorLiveData())
                        liveData.observeOnce(PostCommentObserver(fragment, 1))
                        fragment.trackEvent(
                            AnalyticsEvent.COMMENT_INPUT_CHECK_CLICK_POST,
                            mapOf("title" to fragment.commentHint.value)
                        )
                    }
                } else if (result.containsKey("resultKeyNo")) {
                    fragment.trackEvent(AnalyticsEvent.COMMENT_INPUT_CHECK_CLICK_MOD, null)
                }
            }

            else -> {
                if (result.containsKey("resultKeyYes")) {
                    // The cancel event is still logged when there is no interaction to navigate
                    // back with.
                    fragment.interaction?.navigateBack()
                    fragment.trackEvent(AnalyticsEvent.COMMENT_CANCEL_CLICK_YES, null)
                } else if (result.containsKey("resultKeyNo")) {
                    fragment.trackEvent(AnalyticsEvent.COMMENT_CANCEL_CLICK_CONTINUE, null)
                }
            }
        }
    }
}
