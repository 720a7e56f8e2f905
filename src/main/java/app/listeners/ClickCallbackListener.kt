/*
 * Runs the stored callback when the view is clicked; for kinds 0 and 1 a null callback throws
 * NullPointerException, while every other kind simply skips it.
 */
package app.listeners

import android.view.View

class ClickCallbackListener(
    val kind: Int,
    val callback: (() -> Unit)?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val callback = this.callback
        when (kind) {
            0 -> callback!!.invoke()
            1 -> callback!!.invoke()
            2 -> callback?.invoke()
            3 -> callback?.invoke()
            4 -> callback?.invoke()
            5 -> callback?.invoke()
            6 -> callback?.invoke()
            else -> callback?.invoke()
        }
    }
}
