/*
 * Holds the arguments of one StringResourceButton call so that the call can be run again as a
 * Composer callback with the same values.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

// Recompose callback for StringResourceButton
internal class CardContentLambda(
    private val stringRes: String,
    private val onTap: () -> Unit,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val contentDescription: String,
    private val value: Int,
    private val textSize: TextUnit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Replays the call with the stored arguments. The stored changed mask is passed with its
        // lowest bit set, through updateChangedFlags.
        StringResourceButton(
            stringRes,
            onTap,
            enabled,
            modifier,
            contentDescription,
            value,
            textSize,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
