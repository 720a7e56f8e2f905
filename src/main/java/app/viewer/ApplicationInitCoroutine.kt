/*
 * A suspending start-up step that runs the analytics tracker's point-sale check against the
 * application context.
 */
package app.viewer

import com.calvotor.mage2.app.MageApplication

class ApplicationInitCoroutine(
    private val application: MageApplication
) {
    suspend operator fun invoke() {
        application.analyticsTracker.pointSaleChecker.check(application.applicationContext)
    }
}
