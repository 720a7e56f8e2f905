package app.deeplink

import android.net.Uri
import androidx.fragment.app.Fragment

/** A screen a deep link can open: it builds the screen from the link's parameters, or null when they don't fit. */
interface DeepLinkDestination {
    fun createFromUri(uri: Uri): Fragment?
}
