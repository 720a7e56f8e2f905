/*
 * Restart lambda for a single badge: when Compose invokes it, coloredLabel runs again with the
 * captured text and font size.
 */
package app.comic.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.internal.Lambda

class ColoredLabelRecomposeLambda(
    val changedFlags: Int,
    val fontSize: TextUnit,
    val text: String
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is set so the replay is forced, not skipped.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        coloredLabel(text = text, fontSize = fontSize, composer, updatedFlags)
    }
}
