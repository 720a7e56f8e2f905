/*
 * Saves the user's device registration through a fresh UserApi call. The locale is converted to
 * its language code, the push flag to 1 or 0 and the time zone to its ID, with the other
 * constructor values passed as given.
 */
package app.repository

import com.calvotor.mage2.generated.api.UserApi
import java.util.Locale
import java.util.TimeZone

class SaveUserDeviceTask(
    private val userId: String,
    private val locale: Locale,
    private val deviceToken: String,
    private val pushEnabled: Boolean,
    private val timeZone: TimeZone,
    private val appVersion: String,
    private val osVersion: String,
    private val deviceModel: String,
    private val deviceName: String,
    private val token: String,
) {

    suspend fun save() = UserApi().saveUserDevice(
        userId,
        locale.language,
        deviceToken,
        if (pushEnabled) 1 else 0,
        timeZone.id,
        appVersion,
        osVersion,
        0,
        deviceModel,
        deviceName,
        token
    )
}
