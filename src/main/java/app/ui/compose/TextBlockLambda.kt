/*
 * Replays one TextWithIcon call from the captured text, modifier and color, taking only the
 * composer from the caller; changedFlags gets its lowest bit set through updateChangedFlags, and
 * flags is passed unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class TextBlockLambda(
    private val text: String,
    private val modifier: Modifier,
    private val color: Long,
    private val changedFlags: Int,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int): Unit {
        TextWithIcon(
            text,
            modifier,
            color,
            p1,
            updateChangedFlags(changedFlags or 1),
            flags
        )
        return Unit
    }
}
