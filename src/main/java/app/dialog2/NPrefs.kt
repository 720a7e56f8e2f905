package app.dialog2

import app.prefs.delegate.PreferenceDelegate

/**
 * The personalised-ads choice that SettingsCard shows and saves, kept in the app's "Settings"
 * preferences (AppPreferences.prefs) like the other flags.
 */
object NPrefs {
    var enablePersonalizeOnadsAdsOn: Boolean by PreferenceDelegate<Boolean>(62, 0)
}
