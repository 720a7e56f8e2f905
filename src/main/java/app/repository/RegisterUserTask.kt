/*
 * Registers a user through a fresh UserApi call, sending the locale's language code, the push
 * preference encoded as 1 or 0, and the time zone ID alongside the constructor's fields.
 */
package app.repository

import com.calvotor.mage2.generated.api.UserApi
import java.util.Locale
import java.util.TimeZone

class RegisterUserTask(
    private val email: String,
    private val locale: Locale,
    private val firstName: String,
    private val lastName: String,
    private val pushEnabled: Boolean,
    private val timeZone: TimeZone
) {

    private val password = "aaaaa"

    suspend fun register() = UserApi().registerUser(
        email,
        locale.language,
        firstName,
        lastName,
        2,
        password,
        if (pushEnabled) 1 else 0,
        timeZone.id,
        0,
        ""
    )
}
