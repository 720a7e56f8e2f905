/*
 * Replays a stored call to TabComponents.AnimatedPanel whenever it is invoked with a Composer,
 * reusing the same color, dimension and modifier each time.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class BoxContent(
    val dimension: Int,
    val flags: Int,
    val kind: Int,
    val color: Long,
    val modifier: Modifier
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, p2: Int) {
        // Both branches make the same call, so kind has no effect; the int argument is ignored.
        when (kind) {
            0 -> TabComponents.AnimatedPanel(
                color, dimension, modifier, composer, updateChangedFlags(flags or 1)
            )

            else -> TabComponents.AnimatedPanel(
                color, dimension, modifier, composer, updateChangedFlags(flags or 1)
            )
        }
    }
}
