/*
 * Streams the content at uri into the file behind pfd and closes both streams. An IOException is
 * not rethrown: the localized download-error text is stored in dest instead, so a caller can see
 * the failure through dest.element.
 */
package app.webview

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.integration.compat.openUrlStream
import com.calvotor.mage2.R
import kotlin.jvm.internal.Ref
import java.io.FileOutputStream
import java.io.IOException

fun copyUriToFile(uri: Uri, dest: Ref.ObjectRef<String>, owner: WebImageFragment, pfd: ParcelFileDescriptor) {
    try {
        openUrlStream(uri.toString()).use { input ->
            FileOutputStream(pfd.fileDescriptor).use { output ->
                input.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
    } catch (e: IOException) {
        // Download error message string resource
        val text = owner.getString(R.string.download_copy_error)
        dest.element = text
    }
}
