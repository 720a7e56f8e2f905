/*
 * Stores the arguments of a ColorStrip call and replays it on invoke. It draws through
 * drawColorStrip when kind is 0 and through drawColorStripAlt for any other kind.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableForwardLambda(
    private val modifier: Modifier,
    private val first: Int,
    private val second: Int,
    private val third: Int,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Bit 0 is set on the stored mask, and the invoke Int is ignored.
        val arg3 = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> {
                ColorStrip.drawColorStrip(modifier, first, second, third, composer, arg3)
            }
            else -> {
                ColorStrip.drawColorStripAlt(modifier, first, second, third, composer, arg3)
            }
        }
    }
}
