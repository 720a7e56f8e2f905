/*
 * Captures the arguments of one ToggleButton call and re-runs that call whenever it is invoked
 * with a Composer.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableCallLambda(
    private val content: () -> Unit,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val disabledContentColor: Long,
    private val changed: Int,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Bit 0 is set on the stored changed mask before updateChangedFlags, and the Int passed to
        // invoke is ignored.
        val arg3 = updateChangedFlags(changed or 1)
        val arg4 = flags
        ToggleButton(
            content,
            enabled,
            modifier,
            disabledContentColor,
            composer,
            arg3,
            arg4,
        )
    }
}
