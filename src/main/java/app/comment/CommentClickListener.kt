/*
 * Handles two click actions on PostCommentFragment, chosen by type. Type 0 opens
 * ProfileEditFragment and logs a name-change event. Any other value shows CommentComposeFragment
 * as a dialog to confirm the typed comment, then logs the post click.
 */
package app.comment

import android.os.Bundle
import android.view.View
import analytics.AnalyticsEvent
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import profile.ProfileEditFragment

internal class CommentClickListener(
    private val fragment: PostCommentFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Navigation happens only when the fragment has an interaction, but the analytics
                // event below is logged either way.
                fragment.interaction?.let {
                    val args = Bundle().apply {
                        putBoolean("key_is_show_bottom_navigation", false)
                        putBoolean("key_is_transition_icon_setting", false)
                    }
                    Navigation.showFragment(
                        it, ProfileEditFragment().apply { arguments = args }, false, 6
                    )
                }
                fragment.trackEvent(AnalyticsEvent.COMMENT_INPUT_CLICK_NAME_CHANGE, null)
            }

            else -> {
                fragment.binding.commentInput.let { field ->
                    val trimmedString = field.text.toString()
                    // If the input is blank, for example only spaces, no dialog opens and no event
                    // is logged.
                    if (!trimmedString.isBlank()) {
                        CommentComposeFragment().apply {
                            arguments = Bundle().apply {
                                // commentTitle and commentBody hold the icon URL and nickname that
                                // CommentResponseHandler stored from the post info response. They
                                // are passed under the iconUrl and name keys.
                                putString("iconUrl", fragment.commentTitle)
                                putString("name", fragment.commentBody)
                                putString("comment", trimmedString)
                            }
                            show(
                                fragment.childFragmentManager,
                                PostCommentFragment::class.java.simpleName
                            )
                            BaseToolbarFragment.trackScreen(fragment, 60)
                            fragment.trackEvent(
                                AnalyticsEvent.COMMENT_INPUT_CLICK_POST,
                                mapOf("title" to fragment.commentHint.value)
                            )
                        }
                    }
                }
            }
        }
    }
}
