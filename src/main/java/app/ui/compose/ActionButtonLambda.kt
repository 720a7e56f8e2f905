/*
 * Wraps an ActionButton call as a function of Composer and flags, keeping the button's text, click
 * action, modifier and text size so the same button can be composed again later.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

class ActionButtonLambda(
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val textSize: TextUnit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 1 is ORed into the saved changedFlags before updateChangedFlags adjusts them for the
        // call.
        ActionButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
            textSize = textSize,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
    }
}
