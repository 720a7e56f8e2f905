/*
 * Handles the keyboard's search or done action on an EditText. It passes non-empty text to the
 * listener and hides the soft keyboard. Actions within one second of the last accepted one are
 * ignored, using a timestamp shared through ViewUtil.
 */
package app.util5

import android.content.Context
import android.os.SystemClock
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

class DebouncedEditorActionListener(private val listener: (String) -> Unit, private val view: EditText) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Because && binds tighter than ||, this returns false for any action within the
        // one-second window or for any action other than search or done. For example, a search
        // action 600 ms after the last accepted one is ignored.
        if (SystemClock.elapsedRealtime() - ViewUtil.lastCheckTime < 1000L || actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE)
            return false

        val textViewValue = textView.text.toString()

        if (textViewValue.length > 0) {
            listener(textViewValue)

            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

            // The timestamp is updated only when text was sent, so an empty submission does not
            // start a new window.
            ViewUtil.lastCheckTime = SystemClock.elapsedRealtime()
        }
        // Empty text still returns true, consuming the action without calling the listener.
        return true
    }
}
