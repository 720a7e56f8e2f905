package app.viewer

import app.network.LoadingInfo
import app.network.ResultStatus

/**
 * A magazine issue's purchase result (PurchaseResultListener's kind 1): once the server took the
 * points, the popup's callback runs and the episode opens in the viewer. A refused
 * purchase opens nothing.
 */
class PaidMagazineHandler(
    private val request: ConfirmDialogArgument,
    private val callback: Function0<*>?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if ((p1 as LoadingInfo<*>).status == ResultStatus.SUCCESS) {
            callback?.invoke()
            ViewerLauncher.openEpisodeWithOptions(request.episodeId, request.magazine.magazineId)
        }
    }
}
