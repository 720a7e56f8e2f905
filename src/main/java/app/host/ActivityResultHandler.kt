package app.host

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.webview.ImageDownloadJob
import app.webview.WebImageFragment
import kotlinx.coroutines.launch

/**
 * Activity results of the screens; [kind] tells which result this is. Kind 6: the document the
 * user created for a web page image; the image is written into it.
 */
class ActivityResultHandler(private val owner: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val fragment = owner as WebImageFragment
        // A cancelled picker, or no image chosen before it, saves nothing.
        val document = result.data?.data
        val image = fragment.imageUri
        if (result.resultCode != Activity.RESULT_OK || document == null || image == null) return
        val descriptor = fragment.requireContext().contentResolver.openFileDescriptor(document, "w") ?: return
        fragment.lifecycleScope.launch { ImageDownloadJob(fragment, descriptor, image).run() }
    }
}
