/*
 * Writes a daily limit and today's count into the activity's mini game state, then decides whether
 * to preload an ad. Only kind 0 does anything, and a null activity or mini game state makes the
 * call a no-op.
 */
package app.viewer

import android.util.Log

// kind 0: ミニゲーム広告のキャッシュ更新 (ポイント使用トーストの表示は PointUseToastAction に移した)
class MinigameCacheUpdater(
    val owner: Any,
        val limit: Int, val count: Int, val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = (owner as ViewerState).activity
                if (activity != null) {
                    val state = activity.miniGameController()
                    if (state != null) {
                        // Both values are written before the checks, so the state is updated even
                        // when no ad loads.
                        state.retryCount = limit
                        state.errorCount = count

                        // The limit check comes before the zero check, so limit 0 with count 0
                        // logs the limit message. An ad loads only when 0 < count < limit, for
                        // example limit 5 with count 2.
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

        }
    }
}
