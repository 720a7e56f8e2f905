package app.deeplink

import android.net.Uri

/** A link MainActivity holds until it can be routed (MainActivityCallback 5 keeps it as pendingDeepLink). */
data class DeepLinkParams(val uri: Uri)
