/*
 * Stores the arguments of one CountBadgeButton call so that the call can be run again later
 * through the Composer-and-Int function shape.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ForwardingComposable(
    @JvmField val columns: Int,
    @JvmField val badgeCount: Int?,
    @JvmField val onSelect: Function0<Unit>,
    @JvmField val modifier: Modifier,
    @JvmField val flags: Int,
    @JvmField val sizePacked: Long,
    @JvmField val enabled: Boolean,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Recomposition entry that calls CountBadgeButton again with the captured arguments.
    override fun invoke(p1: Composer, p2: Int) {
        // Every argument is read from a field fixed at construction, so a replay draws the button
        // with exactly the values of the original call.
        CountBadgeButton(
            columns = columns,
            badgeCount = badgeCount,
            onSelect = onSelect,
            modifier = modifier,
            flags = flags,
            sizePacked = sizePacked,
            enabled = enabled,
        )
    }
}
