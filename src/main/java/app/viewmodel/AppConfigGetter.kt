package app.viewmodel

import ui.extensions.AppUtils

/** Returns the analytics tracker of the application; both kinds do the same. */
class AppConfigGetter(
    val kind: Int,
) : Function0<Any?> {
    companion object {
        /**
         * Shared instances. Kind only tells them apart, and both return the same tracker.
         */
        val TrackerGetter = AppConfigGetter(kind = 0)

        val ComponentCategoryTrackerGetter = AppConfigGetter(kind = 1)
    }

    override fun invoke(): Any? = when (kind) {
        0 -> AppUtils.getMageApplication().analyticsTracker
        else -> AppUtils.getMageApplication().analyticsTracker
    }
}
