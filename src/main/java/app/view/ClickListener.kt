package app.view

import android.view.View

/** A view's click that runs [action] (kind 8, the only kind the app makes). */
class ClickListener(private val action: (() -> Unit)?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        action?.invoke()
    }
}
