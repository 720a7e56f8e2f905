/*
 * Suspending edit block that writes one value under a key, or removes the key when the value is
 * null. It then passes the edited preferences to the view model's applyPreferences.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceUpdateLambda(
    val value: Any?,
    val key: Preferences.Key<*>,
    val receiver: ZenteTixViewModel,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Erasing the key's type lets any value be assigned without a compile-time type check.
        @Suppress("UNCHECKED_CAST")
        val typedKey = key as Preferences.Key<Any>
        // A null value removes the key
        if (value != null) {
            preferences[typedKey] = value
        } else {
            preferences.remove(typedKey)
        }
        ZenteTixViewModel.applyPreferences(receiver, preferences)
    }
}
