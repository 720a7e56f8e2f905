package app.viewer

import android.os.Bundle
import app.freepoint.FreePointMovieDialogFragment

/**
 * Case 3 of DialogRequestHandler (freePointMovieHandler), moved here so the video-ad banners' host
 * does not pull in the dialogs of the other cases: the video-ad dialog with the mini game's image.
 */
object FreePointMovieRequest : (Any?) -> Any {
    override fun invoke(payload: Any?): Any {
                val imageUrl = payload as String
                val dialog = FreePointMovieDialogFragment()
                val args = Bundle()
                args.putString("imageUrl", imageUrl)
                args.putString(
                    "resultListenerKey",
                    "request_key_free_point_get_movie_confirm_dialog"
                )
                dialog.arguments = args
                DialogMessages.postDialog(dialog)
                return Unit
    }
}
