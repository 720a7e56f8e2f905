/*
 * Stores the arguments of one OutlinedSurfaceButton call so the call can be replayed through the
 * Composer-and-Int function shape.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class LabelledButton(
    @JvmField val text: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val heightDp: Float,
    @JvmField val flags: Int,
    @JvmField val sizePacked: Long,
    @JvmField val enabled: Boolean,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Recomposition entry that calls OutlinedSurfaceButton again with the captured arguments.
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // All seven arguments are forwarded by name exactly as captured, so a replay reproduces
        // the original call.
        OutlinedSurfaceButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
            heightDp = heightDp,
            flags = flags,
            sizePacked = sizePacked,
            enabled = enabled
        )
    }
}
