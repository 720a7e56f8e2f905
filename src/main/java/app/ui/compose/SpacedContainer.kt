/*
 * Stores the arguments of one DpSubcomposeLayout call so the call can be replayed through a
 * function taking a nullable Composer and an Int.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SpacedContainer(
    @JvmField val spacing: Float,
    @JvmField val changedFlags: Int,
    @JvmField val content: @Composable () -> Unit,
    @JvmField val modifier: Modifier,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    // Recomposition entry that calls DpSubcomposeLayout again with the captured arguments.
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // spacing, content and modifier are passed back exactly as captured.
        DpSubcomposeLayout(
            spacing = spacing,
            content = content,
            modifier = modifier
        )
    }
}
