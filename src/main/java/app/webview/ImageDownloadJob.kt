/*
 * Copies image data from a Uri into an open file descriptor on an IO coroutine in the application
 * scope. It waits for that copy to end, then shows a dialog. The dialog's message is read from a
 * shared Ref holder only after the copy, so whatever copyUriToFile leaves in it is what the user
 * sees.
 */
package app.webview

import app.dialog.DialogFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.calvotor.mage2.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import ui.extensions.AppUtils

class ImageDownloadJob(
    private val fragment: WebImageFragment,
    private val descriptor: ParcelFileDescriptor,
    private val uri: Uri
) {
    suspend fun run() {
        val text = Ref.ObjectRef<String>()
        text.element = fragment.getString(R.string.webview_image_download_message)
        val application = AppUtils.getMageApplication()
        // join suspends run until the copy and the close in finally have both finished, so the
        // dialog below never reads text before copyUriToFile returns.
        application.applicationScope.launch(Dispatchers.IO) {
            try {
                copyUriToFile(uri, text, fragment, descriptor)
            } finally {
                descriptor.close()
            }
        }.join()
        try {
            val dialog = DialogFactory.createDialogByText(
                fragment.getString(R.string.webview_image_download_title), text.element,
            )
            fragment.interaction?.showDialog(dialog)
        } catch (_: Throwable) {
        }
        descriptor.close()
    }
}
