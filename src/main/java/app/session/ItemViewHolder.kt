package app.session

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.viewer.callbacks.ViewerCallbacks

/**
 * A viewer page holder: the adapter it belongs to and the view it inflated from its layout (the
 * page holder role of DataSource, kind 6, moved out of it).
 */
abstract class ItemViewHolder(adapter: ViewerCallbacks) {
    /** The adapter, whose handlers the holder's controls call. */
    val source: ViewerCallbacks = adapter
    var target: Any? = null

    abstract val layoutId: Int

    val itemView: View
        get() {
            val view = target as View?
            if (view == null) {
                // Thrown until inflateView has stored a view in target.
                throw UninitializedPropertyAccessException("lateinit property itemView has not been initialized")
            }
            return view
        }

    fun inflateView(container: ViewGroup) {
        // Not attached to the container; the caller adds the view itself.
        target = LayoutInflater.from(container.context).inflate(layoutId, container, false)
    }
}
