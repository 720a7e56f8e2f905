/*
 * Runs start-up work chosen by kind. Kind 0 returns the android_id secure setting. Any other kind
 * launches ApplicationInitCoroutine, initializes services, gives analytics and the user repository
 * a device user id, and rebuilds the notification channels. The id is computed through a kind-0
 * instance only when AppPreferences.uuid is blank, and is then stored there, so later starts reuse
 * the saved value.
 */
package app.viewer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.provider.Settings
import api.AnalyticsTracker
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import prefs.ApplicationInitHandler

/**
 * invoke returns Any so both kinds fit one function type: kind 0 yields a String, and every other
 * kind yields Unit.
 */
class AppInitTask(val kind: Int, val application: MageApplication) : () -> Any {
    override fun invoke(): Any {
        when (kind) {

            0 -> {
                return Settings.Secure.getString(
                        application.getContentResolver(),
                        "android_id")
            }

            else -> {
                val app = application
                // launch returns without waiting for the coroutine, so the steps below don't rely
                // on it having finished.
                app.appScope.launch { ApplicationInitCoroutine(app)() }
                app.initializeServices()
                val tracker = app.services.analyticsTracker
                val androidIdTask = AppInitTask(0, app)
                tracker.trackingState = ApplicationInitHandler.loadTrackingState()
                var userId2 = AppPreferences.uuid
                // The user id is the AES-encrypted Android ID, written as lowercase hex.
                if (userId2.isBlank()) {
                    val str = androidIdTask.invoke() as String
                    val key = AnalyticsTracker.decode(AnalyticsTracker.KEY)
                    val iv = AnalyticsTracker.decode(AnalyticsTracker.IV)
                    // The key algorithm is the transformation's text before the first slash.
                    // indexOf gives 3, so AES_MODE is "AES"; with no slash, the whole string would
                    // be kept.
                    val separator = "AES/CBC/PKCS5Padding".indexOf('/')
                    val AES_MODE = if (separator < 0) {
                        "AES/CBC/PKCS5Padding"
                    } else {
                        "AES/CBC/PKCS5Padding".substring(0, separator)
                    }
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    val bytes = str.toByteArray(Charsets.UTF_8)
                    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, AES_MODE), IvParameterSpec(iv))
                    // PKCS5 padding always adds 1 to 16 bytes, so a 16-byte input becomes 32
                    // encrypted bytes.
                    val encrypted = cipher.doFinal(bytes)
                    userId2 = ""
                    // Each byte becomes two hex digits, and %02x prints a negative byte as its
                    // unsigned value: -1 gives "ff", 10 gives "0a", and 32 bytes yield 64
                    // characters.
                    for (b in encrypted) {
                        userId2 += String.format("%02x", b)
                    }
                    // Saving the id here means the blank check skips encryption on later starts.
                    AppPreferences.uuid = userId2
                }
                tracker.userId = userId2
                // The same id is the original_uuid that UserRepository sends when it registers.
                app.services.userRepository.originalUuid = userId2
                // The id an earlier start stored (UserRepository.toUserInfo): the start then asks
                // for that user's details instead of registering the device again.
                app.services.userRepository.userId = AppPreferences.userId
                val notificationManager = app.getSystemService("notification") as NotificationManager
                notificationManager.deleteNotificationChannel(app.resources.getString(R.string.notification_channel_id))
                notificationManager.deleteNotificationChannel(app.resources.getString(R.string.notification_channel_id_lb))
                notificationManager.deleteNotificationChannel(app.resources.getString(R.string.notification_channel_id_shop))
                notificationManager.deleteNotificationChannel(app.resources.getString(R.string.notification_channel_id_banner))
                notificationManager.deleteNotificationChannel(app.resources.getString(R.string.notification_channel_id_fcnpoc))
                // If this channel id already exists, createNotificationChannel keeps the existing
                // importance, so IMPORTANCE_DEFAULT applies only when the channel is first
                // created.
                val notificationChannel = NotificationChannel(app.resources.getString(R.string.notification_channel_id_updatejson), app.resources.getString(R.string.notification_channel_name_updatejson), NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.setShowBadge(true)
                notificationChannel.enableVibration(true)
                (app.getSystemService("notification") as NotificationManager).createNotificationChannel(notificationChannel)
                return Unit
            }
        }
    }
}
