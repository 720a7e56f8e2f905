/*
 * Collects the advertising id, the Adjust adid and the Firebase messaging token, and sends them
 * with the device details through the analytics user repository. The advertising id is read on the
 * default dispatcher. The Firebase token comes back through a channel that FirebaseTokenFetcher
 * fills from a main-dispatcher coroutine. When Adjust has no adid yet, report keeps polling every
 * ten seconds and sends everything again once one appears.
 */
package app.viewer

import analytics.BufferWriter
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.AppUtils

class AdjustReporter(
    private val config: DeviceInfo,
    private val userId: String
) {

    suspend fun report() {
        val advertisingId = withContext(Dispatchers.Default) {
            try {
                // A null id and an IOException both become an empty string, so the later send
                // always gets a non-null value.
                AdvertisingIdClient.getAdvertisingIdInfo(AppUtils.getMageApplication()).id ?: ""
            } catch (e: IOException) {
                ""
            }
        }

        var trackerToken: String? = Adjust.getAdid()
        // Channel() with no capacity is a rendezvous channel, so receive below suspends until
        // FirebaseTokenFetcher sends. It sends "" for a failed task, so the String cast holds in
        // both cases.
        val result = Channel<Any?>()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            CoroutineScope(Dispatchers.Main).launch {
                FirebaseTokenFetcher(task, result).fetch()
            }
        }
        val firebaseToken = result.receive() as String
        val userRepository = AppUtils.getMageApplication().analyticsTracker.userRepository

        val osVersion = config.osVersion
        userRepository.sendDeviceInfo(
            config.model,
            config.getLocale(),
            osVersion,
            config.isTablet(),
            TimeZone.getDefault(),
            advertisingId,
            trackerToken ?: "",
            firebaseToken,
            userId,
            BufferWriter.androidId ?: ""
        )
        // If the adid was already known, one report is enough and the polling below is skipped.
        if (trackerToken != null) {
            return
        }

        // Poll until Adjust has assigned an id, then report again
        delay(10_000L)
        // The loop has no upper bound. It ends only when Adjust returns an adid, or when the
        // coroutine is cancelled while suspended in delay.
        while (true) {
            val refreshedTrackerToken = Adjust.getAdid()
            if (refreshedTrackerToken != null) {
                val refreshedUserRepository =
                    AppUtils.getMageApplication().analyticsTracker.userRepository
                trackerToken = refreshedTrackerToken
                refreshedUserRepository.sendDeviceInfo(
                    config.model,
                    config.getLocale(),
                    osVersion,
                    config.isTablet(),
                    TimeZone.getDefault(),
                    advertisingId,
                    trackerToken ?: "",
                    firebaseToken,
                    userId,
                    BufferWriter.androidId ?: ""
                )
            }
            // trackerToken is set only in the branch above, so this return follows the second
            // send.
            if (trackerToken != null) {
                return
            }
            delay(10_000L)
        }
    }
}
