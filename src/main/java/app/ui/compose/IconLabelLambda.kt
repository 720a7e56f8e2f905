/*
 * Replays either drawBorderedImage or OffsetTextKt.drawOffsetText with the captured text, resource
 * id and modifier, choosing the first for kind 0 and the second for any other value.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.toast.OffsetTextKt
import kotlin.jvm.internal.Lambda

class IconLabelLambda(
    private val text: String?,
    private val iconRes: Int,
    private val modifier: Modifier,
    private val changed: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int): Unit {
        when (kind) {
            // The caller's int is dropped; the flags come from the captured changed value with its
            // lowest bit set.
            0 -> drawBorderedImage(text, iconRes, modifier, p1, updateChangedFlags(changed or 1))
            else -> OffsetTextKt.drawOffsetText(text, iconRes, modifier, p1, updateChangedFlags(changed or 1))
        }
        return Unit
    }
}
