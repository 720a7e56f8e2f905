/*
 * Turns typed API responses into the values callers consume, and the companion object holds one
 * shared instance per response type. The kind fixed at construction picks the branch. Some
 * branches unwrap a list, some pass the response through unchanged, and the rest return Unit. The
 * login and logout branches also update the stored logged-in flag.
 */
package app.repository

import com.calvotor.mage2.generated.model.GetGenreSearchListResponse
import com.calvotor.mage2.generated.model.GetKeywordListResponse
import com.calvotor.mage2.generated.model.SearchAllTitleResponse
import com.calvotor.mage2.generated.model.SearchTitleResponse
import com.calvotor.mage2.generated.model.TitleViewedDeleteResponse
import com.calvotor.mage2.generated.model.UserDeviceSaveResponse
import com.calvotor.mage2.generated.model.UserLoginResponse
import com.calvotor.mage2.generated.model.UserLogoutResponse
import com.calvotor.mage2.generated.model.UserPushNotificationSaveResponse
import app.prefs.AppPreferences

internal class ResponseMapper(
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        // Each branch casts input to the type its kind expects, so a mismatched response throws
        // ClassCastException instead of being mapped.
        return when (kind) {
            0 -> {
                input as GetGenreSearchListResponse
                input.genreList.toList()
            }

            1 -> {
                input as GetKeywordListResponse
                input.tagList.toList()
            }

            2 -> {
                input as SearchAllTitleResponse
                input
            }

            3 -> {
                input as SearchTitleResponse
                input
            }

            4 -> {
                input as TitleViewedDeleteResponse
                Unit
            }

            5 -> {
                input as UserLoginResponse
                // Only the exact status "success" changes the flag. Any other status leaves
                // loggedIn as it was.
                if (input.status == "success") {
                    AppPreferences.loggedIn = true
                }
                Unit
            }

            6 -> {
                input as UserLogoutResponse
                // Mirrors the login branch, so a logout without "success" leaves the user marked
                // as logged in.
                if (input.status == "success") {
                    AppPreferences.loggedIn = false
                }
                Unit
            }

            7 -> {
                input as UserDeviceSaveResponse
                input
            }

            else -> {
                // Kind 8 lands here, and so does any kind above 7 or below 0, since those have no
                // branch of their own.
                input as UserPushNotificationSaveResponse
                Unit
            }
        }
    }

    /**
     * A mapper holds no state beyond kind, so each of these instances can be shared by every
     * caller of its response type.
     */
    companion object {
        val genreSearchMapper = ResponseMapper(0)
        val keywordMapper = ResponseMapper(1)
        val searchAllTitleMapper = ResponseMapper(2)
        val searchTitleMapper = ResponseMapper(3)
        val titleViewedDeleteMapper = ResponseMapper(4)
        val userLoginMapper = ResponseMapper(5)
        val userLogoutMapper = ResponseMapper(6)
        val userDeviceSaveMapper = ResponseMapper(7)
        val userPushNotificationSaveMapper = ResponseMapper(8)
    }
}
