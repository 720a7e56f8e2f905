/*
 * Keeps the current user's id and device UUID and sends the user-info, device-registration and
 * device-save requests through NetworkManager. getUserInfo and getUserInfoForDevice pass their
 * responses to UserInfoHandler, built with this repository and the value 0 or 1. toUserInfo copies
 * a response's userId and hashKey into AppPreferences, ApiClient, NetworkManager and Crashlytics,
 * and then builds ChargeSettings. originalUuid must be assigned before getUserInfoForDevice runs.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.data.history.ChargeSettings
import app.data.history.Gender
import app.data.history.UserPlanType
import app.util.EnumUtils
import app.network.LoadingInfo
import app.network.NetworkManager
import app.prefs.AppPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow

class UserRepository {
    var userId: Int = 0
    lateinit var originalUuid: String
    /** Derived from the latest /app/boot response; AppStartCallback updates it. */
    val appBootState = MutableStateFlow<Any?>(null)

    fun getUserInfo(): LiveData<LoadingInfo<*>> {
        // A userId of 0, the field's initial value, is sent as an empty string. Any other id is
        // sent as its decimal text, so 42 becomes "42".
        val userId = this.userId.takeUnless { it == 0 }?.toString() ?: ""
        return NetworkManager.request(
            GetUserInfoCall(userId, null) as suspend () -> Any?,
            UserInfoHandler(this, 0) as (Any?) -> Any?,
            keepLock = true
        )
    }

    fun getUserInfoForDevice(
        locale: Locale?,
        deviceName: String,
        osVersion: String,
        time: TimeZone,
        diffGMT: Boolean
    ): LiveData<LoadingInfo<*>> {
        val registerUserTask =
            app.repository.RegisterUserTask(
                deviceName,
                locale!!,
                originalUuid,
                osVersion,
                diffGMT,
                time
            )
        return app.network.NetworkManager.request({ registerUserTask.register() }, UserInfoHandler(this, 1) as (Any?) -> Any?)
    }

    fun sendDeviceInfo(
        device: String,
        appVersion: Locale?,
        osVersion: String,
        shouldReceivePushNotifications: Boolean,
        timeZone: TimeZone,
        advertisingId: String,
        referrer: String,
        fcmToken: String,
        campaign: String,
        source: String
    ) {
        // The returned LiveData is not kept, so the caller gets no result from this request.
        app.network.NetworkManager.request(
            { app.repository.SaveUserDeviceTask(
                device,
                appVersion!!,
                osVersion,
                shouldReceivePushNotifications,
                timeZone,
                advertisingId,
                referrer,
                fcmToken,
                campaign,
                source
            ).save() }, app.repository.ResponseMapper.userDeviceSaveMapper as (Any?) -> Any?
        )
    }

    fun toUserInfo(it: com.calvotor.mage2.generated.model.GetUserInfoResponse): ChargeSettings {
        // The same id is written to AppPreferences and to the field, so both hold the response's
        // userId.
        userId = it.userId.also { AppPreferences.userId = it }
        // From here on the id is held as text under "user_id" in ApiClient.defaultParams.
        ApiClient.defaultParams["user_id"] = userId.toString()
        AppPreferences.hashKey = it.hashKey
        NetworkManager.hashKey = it.hashKey
        FirebaseCrashlytics.getInstance().setUserId(userId.toString())
        return ChargeSettings(
            EnumUtils.findByCode(it.chargeType, UserPlanType.values()),
            EnumUtils.findByCode(it.gender, Gender.values()),
            it.loginStatus == 2,
            it.subscriptionCategories,
            it.pushNotificationNotice != 0
        )
    }

    companion object {
        @JvmField
        val LONG_KEY = longArrayOf(0L, 0L, 0L, 0L)

        @JvmField
        val SHORT_KEY = longArrayOf(0L, 0L)

        // Packs the longs into a little-endian byte array
        @JvmStatic
        fun toByteArray(ls: LongArray): ByteArray {
            // Each long takes 8 bytes, lowest byte first. For example, the array {1L} packs to 01
            // 00 00 00 00 00 00 00.
            val byteBuf = ByteBuffer.allocate(ls.size * 8).order(ByteOrder.LITTLE_ENDIAN)
            for (l in ls) byteBuf.putLong(l)
            // The buffer's capacity equals the bytes written, so the backing array holds exactly
            // the packed longs.
            return byteBuf.array()
        }
    }
}
