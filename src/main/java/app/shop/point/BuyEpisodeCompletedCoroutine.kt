/*
 * Flags the shortage fragment's arguments so the episode purchase counts as completed, waits two
 * seconds, then posts a purchase-complete dialog in BuyEpisodeCompletedDialog mode carrying the
 * point count.
 */
package app.shop.point

import app.ads2.ComposerHelper
import app.dialog.PurchaseCompleteDialog
import app.viewer.DialogMessages
import kotlinx.coroutines.delay

class BuyEpisodeCompletedCoroutine(private val fragment: PurchaseShortageFragment, private val point: Int) {
  suspend fun run() {
    // PurchaseShortageFragment reads this key through episodePurchaseCompleted, and onViewCreated
    // skips the shortage request when it is true.
    fragment.arguments?.putBoolean("key_episode_purchase_completed", true)
    delay(timeMillis = 2000L)
    PurchaseCompleteDialog().let {
      it.arguments = ComposerHelper.createBundle("key_mode", "BuyEpisodeCompletedDialog").apply {
        putInt("point", point)
      }
      DialogMessages.postDialog(it)
    }
  }
}
