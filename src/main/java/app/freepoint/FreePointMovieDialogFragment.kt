package app.freepoint

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import app.dialog.BaseDialogFragment
import app.util5.ViewUtil
import com.calvotor.mage2.R

/**
 * The video-ad dialog of the free-point banners: the mini game's image with a button that watches
 * the video. Its caller (DialogRequestHandler's freePointMovieHandler) passes imageUrl and the
 * resultListenerKey; the watch button reports RESULT_OK, the cancel button or back RESULT_CANCELED.
 */
class FreePointMovieDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext())
        image.adjustViewBounds = true
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        image.contentDescription = getString(R.string.free_point_movie_message)
        ViewUtil.loadImageWithLifecycle(this, image, arguments?.getString("imageUrl").orEmpty())
        return createBuilder()
            .setMessage(R.string.free_point_movie_message)
            .setView(image)
            .setPositiveButton(R.string.free_point_movie_watch) { _, _ -> sendResult(Activity.RESULT_OK) }
            .setNegativeButton(R.string.cancel) { _, _ -> sendResult(Activity.RESULT_CANCELED) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        sendResult(Activity.RESULT_CANCELED)
    }
}
