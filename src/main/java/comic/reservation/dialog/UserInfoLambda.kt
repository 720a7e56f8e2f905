/*
 * Handles a loading result for the user's information. When the status ordinal is 2, it reads a
 * response code from the message: 2013 sets the user id to 0, and 1003 asks for the user's info
 * again with this device's locale, model, OS version, time zone and tablet flag. When the status
 * ordinal is 1 and the data is non-null ChargeSettings, it reloads the account and watches the
 * account LiveData.
 */
package comic.reservation.dialog

import app.data.history.ChargeSettings
import app.network.LoadingInfo
import app.network.NetworkManager
import app.prefs.AppPreferences
import app.repository.UserRepository
import app.viewer.ViewerDataObserver
import app.viewer.ViewerState
import com.calvotor.mage2.app.MageApplication
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import ui.extensions.AppUtils

/**
 * The user info result at start-up (ReservationLambda's branch 1, moved here): capturedA is the
 * UserRepository, capturedB the MageApplication and capturedC the app's ViewerState.
 */
class UserInfoLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val loadingInfo = p1 as LoadingInfo<*>
        val ordinal = loadingInfo.status.ordinal
        // Any other ordinal does nothing and still returns Unit.
        if (ordinal != 1) {
            if (ordinal == 2) {
                val message = loadingInfo.message
                // A null message gives a null code, which matches neither branch, so nothing is
                // reset or reloaded.
                val errorCode = if (message != null) NetworkManager.parseResponseCode(message) else null
                val userRepository = capturedA as UserRepository
                if (errorCode == 2013) {
                    // The repository and the preferences are both set to 0, so neither one keeps
                    // the old id.
                    userRepository.userId = 0
                    AppPreferences.userId = 0
                } else if (errorCode == 1003) {
                    val deviceInfo = (capturedB as MageApplication).localeSettings
                    val locale = deviceInfo.getLocale()
                    val zone = TimeZone.getDefault()
                    userRepository.getUserInfoForDevice(locale, deviceInfo.model, deviceInfo.osVersion, zone, deviceInfo.isTablet())
                }
            }
        } else {
            val data = loadingInfo.data as ChargeSettings?
            if (data != null) {
                val loader = capturedC as ViewerState
                val observedRef = Ref.BooleanRef()
                // The account is reloaded before its LiveData is read, and the observer is
                // attached to that LiveData.
                AppUtils.application().repositories.legalDocumentRepository.loadAccount()
                val viewerData = AppUtils.application().repositories.legalDocumentRepository.accountLiveData
                // observeForever needs no lifecycle owner, so this observer stays attached until
                // something removes it.
                viewerData.observeForever(ViewerDataObserver(observedRef, viewerData, loader, data, 0))
            }
        }
        return Unit
    }
}
