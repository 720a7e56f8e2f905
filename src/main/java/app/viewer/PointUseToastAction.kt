package app.viewer

import app.shop.point.BuyEpisodeCompletedCoroutine
import app.shop.point.PurchaseShortageFragment
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import com.calvotor.mage2.R
import ui.extensions.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * MinigameCacheUpdater's other kind, moved here: shows the point-use toast, then the completed dialog.
 * Serializable as the lambda it was, so ContentQueryFunction can carry it as its follow-up.
 */
class PointUseToastAction(val owner: Any, val limit: Int, val count: Int) : () -> Unit, java.io.Serializable {
    override fun invoke() {
        val purchaseShortageFragment = owner as PurchaseShortageFragment

        val toastViewModel = purchaseShortageFragment.toastViewModel
        val message = purchaseShortageFragment.getString(R.string.point_used_format)
        // The message format receives limit; count goes to the completed dialog after the toast
        // is queued, on the default dispatcher.
        val text = String.format(
            message,
            limit
        )
        toastViewModel.enqueue(TypedDescriptionEntity(text, DialogType.USE_POINT, null))

        AppUtils.getMageApplication().appScope.launch(Dispatchers.Default) {
            BuyEpisodeCompletedCoroutine(purchaseShortageFragment, count).run()
        }
    }
}
