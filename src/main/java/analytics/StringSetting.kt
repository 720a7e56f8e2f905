package analytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// Moved from the ApiUtils grab-bag. Its body had Remote Config's string lookup inlined (active
// values, then defaults, then ""); that lookup is called here in its library form.
fun getStringSetting(type: Int): String {
    // Only types 1–10 map to a config key; any other type throws NullPointerException instead
    // of returning a default.
    val name = when (type) {
        1 -> "recommend"
        2 -> "imagedl_timeout"
        3 -> "adnw_fluct"
        4 -> "adnw_applovin"
        5 -> "purchase_dialog"
        6 -> "charges"
        7 -> "episode_purchase"
        8 -> "episode_comment"
        9 -> "push_setguide"
        10 -> "apmode"
        else -> throw NullPointerException()
    }
    return FirebaseRemoteConfig.getInstance().getString(name)
}
