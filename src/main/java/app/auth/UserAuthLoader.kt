package app.auth

import ui.extensions.AppUtils

/**
 * Reloads the user's account after app boot; UserInfoHandler reflects its login status into
 * AppPreferences.loggedIn.
 */
object UserAuthLoader {
    fun reflect() {
        AppUtils.getMageApplication().repositories.userRepository.getUserInfo()
    }
}
