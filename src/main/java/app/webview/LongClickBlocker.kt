/*
 * Long-click listener that returns false, leaving the long click unconsumed.
 */
package app.webview

import android.view.View

class LongClickBlocker(val owner: WebImageFragment) : View.OnLongClickListener {

    override fun onLongClick(view: View) = false
}
