/*
 * Handles text changes for one of four targets chosen by the selector. beforeTextChanged and
 * onTextChanged do nothing for every selector, so all work happens after the text has changed.
 * Selector 0 drives a TextInputLayout and 1 swaps an EditText's end drawable. Selector 2 and any
 * other value build a new ProfileNicknameWatcher or PostCommentTextWatcher around the fragment on
 * every change.
 */
package app.dispatch3

import android.widget.EditText
import app.R
import app.comment.PostCommentFragment
import com.google.android.material.textfield.TextInputLayout
import profile.ProfileEditFragment

/**
 * Text watcher that reacts to text changes for the target chosen by [selector].
 */
class SwitchingTextWatcher(private val target: Any, private val selector: Int) : android.text.TextWatcher {
    override fun afterTextChanged(s: android.text.Editable?) {
        when (selector) {
            // The two follow-up calls run only when the layout's k and s flags are set, and each
            // receives the edited text.
            0 -> {
                (target as TextInputLayout).s(!(target as TextInputLayout).x0, false)
                if ((target as TextInputLayout).k) { (target as TextInputLayout).m((s)) }
                if ((target as TextInputLayout).s) { (target as TextInputLayout).t((s)) }
            }
            // Text such as "ab" (length 2) shows ic_clear, while empty or null text shows
            // ic_clear_placeholder. Only the right slot is set, and the zeros leave the other
            // three slots without a drawable.
            1 -> { val iconResource = if (s != null && s.length > 0) { R.drawable.ic_clear } else { R.drawable.ic_clear_placeholder }; (target as EditText).setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResource, 0) }
            // Moved out as ProfileNicknameWatcher.
            2 -> ProfileNicknameWatcher(target as ProfileEditFragment).afterTextChanged(s)
            // Moved out as app.comment.PostCommentTextWatcher.
            else -> app.comment.PostCommentTextWatcher(target as PostCommentFragment).afterTextChanged(s)
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (selector) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (selector) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }
}
