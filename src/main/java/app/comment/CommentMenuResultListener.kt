/*
 * Receives fragment results from the comment menu and from the two confirmation dialogs, with type
 * choosing which. Type 0 turns a menu pick into a CommentConfirmDialog for hiding or reporting,
 * carrying the comment id, title, message and a request key in its arguments. Type 1 handles the
 * hide confirmation, and every other type handles the report confirmation. On yes, the comment id
 * stored under resultKeyYes is sent to the mute or report call, and its response goes to
 * CommentLoadCallback kind 3 or 4. Each branch tracks an analytics event for what was picked.
 */
package app.comment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import analytics.AnalyticsEvent
import app.db.persistent.observeOnce
import app.dialog.CommentConfirmDialog
import app.network.NetworkManager
import app.repository.EpisodeCommentMuteCall
import app.repository.EpisodeCommentReportCall
import app.repository.ResponseMapper3
import com.calvotor.mage2.R

class CommentMenuResultListener(private val fragment: CommentListFragment, private val type: Int) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = fragment
        when (type) {
            0 -> {
                when {
                    // invisibleComment is checked first, so a bundle holding both keys only opens
                    // the hide confirmation, and a bundle with neither does nothing.
                    result.containsKey("invisibleComment") -> {
                        val commentId = result.getInt("invisibleComment")
                        val title = fragment.resources.getString(R.string.comment_hide_title)
                        val message = fragment.resources.getString(R.string.comment_hide_confirm_message)
                        val alertDialogFragment = CommentConfirmDialog()
                        val bundle = Bundle()
                        // Apart from title and message, this request key is the only argument that
                        // differs between the hide and report confirmations.
                        bundle.putString("request", "requestKeyConfirmInvisibleDialog")
                        bundle.putInt("commentId", commentId)
                        bundle.putString("title", title)
                        bundle.putString("message", message)
                        bundle.putInt("type", 0)
                        alertDialogFragment.arguments = bundle
                        alertDialogFragment.show(
                            fragment.childFragmentManager,
                            CommentListFragment::class.java.simpleName
                        )
                        fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_CLICK_HIDE, null)
                    }

                    result.containsKey("reportComment") -> {
                        val commentId = result.getInt("reportComment")
                        val title = fragment.resources.getString(R.string.comment_report_title)
                        val message = fragment.resources.getString(R.string.comment_report_confirm_message)
                        val alertDialogFragment = CommentConfirmDialog()
                        val bundle = Bundle()
                        bundle.putString("request", "requestKeyConfirmReportDialog")
                        bundle.putInt("commentId", commentId)
                        bundle.putString("title", title)
                        bundle.putString("message", message)
                        bundle.putInt("type", 0)
                        alertDialogFragment.arguments = bundle
                        alertDialogFragment.show(
                            fragment.childFragmentManager,
                            CommentListFragment::class.java.simpleName
                        )
                        fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_CLICK_REPORT, null)
                    }
                }
            }

            1 -> {
                when {
                    // The yes key's value is the comment id; containsKey guards the read, so a
                    // missing key is never taken as 0.
                    result.containsKey("resultKeyYes") -> {
                        // CommentLoadCallback kind 3 does not read the emitted value, so the
                        // hidden alert does not depend on the call's status.
                        NetworkManager.request(
                            EpisodeCommentMuteCall(
                                result.getInt(
                                    "resultKeyYes"
                                ),
                                null
                            ) as suspend () -> Any?,
                            ResponseMapper3.muteMapper
                        ).observeOnce(
                            fragment.viewLifecycleOwner,
                            CommentLoadCallback(fragment, 3)
                        )
                        fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_HIDE_CLICK_YES, null)
                    }

                    // A no answer sends no request and only records the choice.
                    result.containsKey("resultKeyNo") -> {
                        fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_HIDE_CLICK_NO, null)
                    }
                }
            }

            else -> {
                when {
                    result.containsKey("resultKeyYes") -> {
                        // This is the same flow as the hide confirmation, but with the report call
                        // and CommentLoadCallback kind 4, which also ignores the value and only
                        // shows the reported alert.
                        NetworkManager.request(
                            EpisodeCommentReportCall(
                                result.getInt(
                                    "resultKeyYes"
                                ),
                                null
                            ) as suspend () -> Any?,
                            ResponseMapper3.reportMapper
                        ).observeOnce(
                            fragment.viewLifecycleOwner,
                            CommentLoadCallback(fragment, 4)
                        )
                        fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_REPORT_CLICK_YES, null)
                    }

                    result.containsKey("resultKeyNo") -> {
                        fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_REPORT_CLICK_NO, null)
                    }
                }
            }
        }
    }
}
