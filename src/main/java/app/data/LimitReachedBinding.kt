package app.data

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The limit-reached dialog's view binding, the ViewBinding role of AnalyticsEventBridge (whose
 * other roles belong to the analytics bridge): the root, the limit text, the list text and the
 * divider, under the field names the dialog reads.
 */
class LimitReachedBinding(
    @JvmField val database: Any,
    @JvmField val insertAdapter: Any,
    @JvmField val deleteAdapter: Any,
    @JvmField var latch: Any?,
) : ViewBinding {
    override fun getRoot(): View = database as ConstraintLayout
}
