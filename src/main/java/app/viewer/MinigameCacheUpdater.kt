package app.viewer

import android.util.Log
import app.shop.point.BuyEpisodeCompletedCoroutine
import app.shop.point.PurchaseShortageFragment
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import ui.extensions.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0: ミニゲーム広告のキャッシュ更新、それ以外: ポイント使用トーストの表示
class MinigameCacheUpdater(
    val owner: Any,
        val limit: Int, val count: Int, val kind: Int
) : () -> Unit {

    /**
     * Kind 0 does nothing when the activity or its reward ad helper is null.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = (owner as ViewerState).activity
                if (activity != null) {
                    val state = activity.miniGameController()
                    if (state != null) {
                        // limit goes into retryCount and today's count into errorCount.
                        state.retryCount = limit
                        state.errorCount = count

                        // Preloads only when 0 < count < limit; with limit 5, counts 0 and 5 skip,
                        // 3 preloads.
                        if (count >= limit) {
                            Log.println(Log.INFO, "System.out", ">>caching none. today count limit ")
                        } else if (count == 0) {
                            Log.println(Log.INFO, "System.out",
                                ">>caching none. today count zero ")
                        } else {
                            state.adManager.loadAd()
                            Log.println(Log.INFO, "System.out",
                                ">>caching byAppBoot played_cnt=${state.errorCount} ")
                        }
                    }
                }
            }

            else -> {
                val purchaseShortageFragment = owner as PurchaseShortageFragment

                val toastViewModel = purchaseShortageFragment.toastViewModel
                val message = purchaseShortageFragment.getString(2131952841)
                // The message format receives limit; count goes to the completed dialog after the toast
                // is queued, on the default dispatcher.
                val hoge = String.format(
                    message,
                    limit
                )
                toastViewModel.enqueue(TypedDescriptionEntity(hoge, DialogType.USE_POINT, null))

                AppUtils.getMageApplication().appScope.launch(Dispatchers.Default) {
                    BuyEpisodeCompletedCoroutine(purchaseShortageFragment, count).run()
                }
            }
        }
    }
}
