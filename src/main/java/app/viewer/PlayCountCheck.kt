/*
 * Decides at invocation whether to preload an ad from today's play count. For example, with limit
 * 3, counts 1 and 2 load an ad, while 0 and 3 or more do not.
 */
package app.viewer

import android.util.Log
import app.minigame.MovieStateHandler

/**
 * 本日の再生回数に応じてキャッシュ処理を開始するか判定するクラス
 */
class PlayCountCheck(
    val limit: Int,
    val playedCount: Int,
) : () -> Unit {

    override fun invoke() {
        // Without an instance nothing happens, and the count is not stored.
        if (MovieStateHandler.instance != null) {
            val instance = MovieStateHandler.instance ?: throw Exception("Error Instance is not initialized.")
            instance.playedCount = playedCount
            // The limit check comes first, so a limit of 0 or less skips loading even when the
            // count is 0.
            if (playedCount >= limit) {
                Log.println(Log.INFO, "System.out", ">>caching none. today count limit ")
            } else if (playedCount == 0) {
                Log.println(Log.INFO, "System.out", ">>caching none. today count zero ")
            } else {
                instance.adManager.loadAd()
                Log.println(Log.INFO, "System.out", ">>caching byAppBoot played_cnt=" + instance.playedCount + " ")
            }
        }
    }
}
