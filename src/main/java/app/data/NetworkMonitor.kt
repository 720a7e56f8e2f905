package app.data

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A view binding of a dialog layout (root, description, title; ConfirmMessageDialog binds its layout through
 * databinding.DialogMessageConfirmBinding, the same under its own name); the other classes R8
 * merged in here (a network observer, an ad view's report, a flow state) are library and SDK internals, moved
 * out as NetworkMonitorSdkParts.
 */
class NetworkMonitor :
    ViewBinding {
    /**
     * What these three fields hold depends on the constructor, and each override below relies on
     * one of those layouts.
     */
    @JvmField
    val host: Any?

    @JvmField
    val state: Any?

    @JvmField
    val callback: Any?

    constructor(
        view: View?,
        reportState: Any?,
        trackingPath: Any?
    ) {
        this.host = view
        this.state = reportState
        this.callback = trackingPath
    }

    override fun getRoot(): View {
        return this.host as ConstraintLayout
    }
}
