/*
 * Captures every argument of one FavoriteContent call and replays that call when Compose invokes
 * it with a Composer. The Int argument that Compose passes in is not read; the flags always come
 * from changedBits.
 */
package app.episode.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.favorite.FavoriteContent
import app.state.ContentState

// Recomposition entry that runs FavoriteContent again with the captured arguments
class FavoriteContentLambda(
    val enabled: Boolean,
    val data: ContentState,
    val onValue: (Any?) -> Unit,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val onFourth: () -> Unit,
    val changedBits: Int,
    val variant: Int
) : (Composer, Int) -> Unit {
    /**
     * Both branches of variant make an identical call. The lowest bit is set on changedBits, which
     * marks the call as forced, and the bits then go through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> FavoriteContent(
                enabled, data, onValue, onFirst, onSecond, onThird, onFourth,
                composer, updateChangedFlags(changedBits or 1)
            )
            else -> FavoriteContent(
                enabled, data, onValue, onFirst, onSecond, onThird, onFourth,
                composer, updateChangedFlags(changedBits or 1)
            )
        }
    }
}
