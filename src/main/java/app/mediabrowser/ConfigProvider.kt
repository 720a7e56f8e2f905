/*
 * Returns the mediahome data source from the application's analytics tracker each time it is
 * invoked, through one shared instance.
 */
package app.mediabrowser

import ui.extensions.AppUtils

class ConfigProvider : Function0<Any?> {
    override fun invoke(): Any? {
        return AppUtils.getMageApplication().analyticsTracker.mediahomeDataSource
    }

    companion object {
        val INSTANCE: ConfigProvider = ConfigProvider()
    }
}
