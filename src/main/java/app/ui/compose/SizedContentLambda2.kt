/*
 * Keeps one GradientDivider call's modifier, two floats and flag value, and replays that call on
 * invoke without looking at the flags it receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restarts GradientDivider when its recompose scope is invalidated
class SizedContentLambda2(
    val modifier: Modifier,
    val height: Float,
    val end: Float,
    val width: Int
) : Lambda<Unit>(2),Function2<Composer, Int, Unit>{
    /**
     * The stored width value gets bit 0 set to force recomposition, then passes through
     * updateChangedFlags as the changed mask.
     */
    override fun invoke(composer: Composer, flags: Int) {
        GradientDivider(modifier, height, end, composer,updateChangedFlags(width or 1))
    }
}
