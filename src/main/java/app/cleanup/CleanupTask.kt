package app.cleanup

import android.util.Log
import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewer.ViewerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.extensions.AppUtils

/**
 * A retry of the move, or the drop once [CleanupController.isPending] is set. Success ends the
 * start-up step (event 6 to the app's ViewerState); a failure stays in statusLive for the dialog.
 */
class CleanupTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = withContext(Dispatchers.IO) {
            try {
                CleanupController.run()
                LoadingInfo(ResultStatus.SUCCESS, true, null)
            } catch (e: Exception) {
                Log.e("CleanupTask", e.message.toString(), e)
                LoadingInfo(ResultStatus.FAILURE, null, e.message ?: "")
            }
        }
        withContext(Dispatchers.Main) {
            CleanupController.statusLive.value = info
            if (info.status == ResultStatus.SUCCESS) {
                ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 3)
            }
        }
    }
}
