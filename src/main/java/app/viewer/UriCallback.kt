/*
 * Passes a Uri to the stored callback, and every kind takes the same path.
 */
package app.viewer

import android.net.Uri

class UriCallback(private val kind: Int,
                  private val callback: (Uri) -> Any?) {

    fun dispatch(uri: Uri) {
        when (kind) {
            0 -> { callback(uri) }
            else -> { callback(uri) }
        }
    }
}
