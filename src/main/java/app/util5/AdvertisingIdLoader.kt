/*
 * Fetches the advertising id through Google Play services and returns it as a string, returning an
 * empty string when ad tracking is limited or when the lookup throws one of the three caught
 * exceptions.
 */
package app.util5

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import ui.extensions.AppUtils
import java.io.IOException

object AdvertisingIdLoader {

    fun load(): String {
        var str = ""
        try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppUtils.getMageApplication().baseContext)
            // The id is used only when the user has not limited ad tracking; otherwise the initial
            // empty value is returned.
            if (!advertisingIdInfo.isLimitAdTrackingEnabled) {
                str = advertisingIdInfo.id.orEmpty()
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            val exceptionLog = e.message
        } catch (e: GooglePlayServicesRepairableException) {
            val exceptionLog = e.message
        } catch (e: IOException) {
            val exceptionLog = e.message
        }
        // Any caught failure leaves str empty, so callers get a string rather than an exception.
        return str
    }
}
