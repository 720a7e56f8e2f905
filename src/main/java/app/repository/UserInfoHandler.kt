/*
 * Maps a GetUserInfoResponse through the owner's toUserInfo; with caseId 0 it first stores whether
 * loginStatus equals 2 as the logged-in flag, so any other status saves false.
 */
package app.repository

import com.calvotor.mage2.generated.model.GetUserInfoResponse
import kotlin.jvm.internal.Lambda
import app.prefs.AppPreferences

class UserInfoHandler(
    val owner: UserRepository,
    val caseId: Int,
) : Lambda<Any?>(1), Function1<GetUserInfoResponse, Any?> {

    override fun invoke(response: GetUserInfoResponse): Any? {
        return when (this.caseId) {
            0 -> {
                AppPreferences.loggedIn = response.loginStatus == 2
                owner.toUserInfo(response)
            }

            else -> owner.toUserInfo(response)
        }
    }
}
