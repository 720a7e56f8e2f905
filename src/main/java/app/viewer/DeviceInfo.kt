package app.viewer

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Facts about this device that the app sends with its user registration. Values are read from the
 * context on each call, so the object can be built before the application context is attached.
 */
class DeviceInfo(private val context: Context) {
    val model: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE

    fun getLocale(): Locale? = context.resources.configuration.locales[0]

    /** A device whose shorter side is at least 600 dp counts as a tablet. */
    fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The user's font scale is at least 1.3 (the volume page lays its texts out taller). */
    fun isLargeText(): Boolean = context.resources.configuration.fontScale >= 1.3f

    /** The screen is a tablet's (the volume carousel's items are wider). */
    fun isLargeLayout(): Boolean = isTablet()
}
