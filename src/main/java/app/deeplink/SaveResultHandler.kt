package app.deeplink

import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewer.download.OnDownloadComplete
import app.zentetix.ChildScope
import app.zentetix.DownloadError

/**
 * The result of saving a finished download's viewer data (kind 18 a volume's, 19 an episode's):
 * saved, the task's completion runs; not saved, the task stops with an error as a failed part
 * would.
 */
class SaveResultHandler(
    private val kind: Int,
    private val task: ChildScope,
    private val onComplete: OnDownloadComplete?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if ((result as LoadingInfo<*>).status == ResultStatus.SUCCESS) {
            onComplete?.invoke()
        } else {
            task.postError(DownloadError.ERROR_1)
        }
    }
}
