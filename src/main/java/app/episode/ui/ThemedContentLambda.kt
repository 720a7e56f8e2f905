/*
 * Replays one of three composable calls with the captured isDark, content and flags. Type 0 and
 * type 1 each pick one call, and any other value picks StatusIndicator.
 */
package app.episode.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.ui.StatusIndicator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.c_2

// Recomposition entry shared by three composables; type selects which one runs again
class ThemedContentLambda(
    val isDark: Boolean,
    val content: Any,
    val changedBits: Int,
    val type: Int
) : (Composer, Int) -> Unit {
    /**
     * content must match the type chosen: a function for 0, a ComposableLambdaImpl for 1, and a
     * Modifier otherwise. A mismatch throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (type) {
            0 -> ToggleButton(isDark, content as () -> Unit, composer, updateChangedFlags(changedBits or 1))
            // Unlike the other branches, the flags here go in with the low bit set but without
            // updateChangedFlags.
            1 -> c_2.a(isDark, content as ComposableLambdaImpl, composer, changedBits or 1)
            else -> StatusIndicator(isDark, content as Modifier, composer, updateChangedFlags(changedBits or 1))
        }
    }
}
