package app.shop.point

import android.os.Bundle
import app.viewer.ViewerLauncher

/**
 * The purchase-complete dialog's OK on the charge-and-buy screen (SwitchLambda's case 22, moved
 * out): the screen closes and the episode just bought opens.
 */
class ShortagePurchaseCompleted(private val fragment: PurchaseShortageFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Only a result of -1 proceeds. Any other value, or a missing key (getInt then returns 0),
        // does nothing.
        if (bundle.getInt("ExtensionDialogBasedialogResult") == -1) {
            fragment.parentFragmentManager.popBackStack()
            ViewerLauncher.openEpisodeWithOptions(
                fragment.getEpisodeId(),
                null,
                null,
                false,
                fragment.transitionSource.value,
                null,
                null,
                false,
                false,
                false,
                false,
                false,
            )
        }
    }
}
