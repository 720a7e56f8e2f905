/*
 * Stores a composable call and its arguments as a (Composer, Int) -> Unit so it can run again
 * later. The secondary constructor used sets kind: 0 for a ButtonLambdaHolder target and 1 for a
 * p_2 target. invoke then casts target and passes enabled, modifier and color to the composable
 * that kind selects.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2
import kotlin.jvm.internal.Lambda

class ContentLambda2 private constructor(
    val kind: Int,
    val target: Any,
    val enabled: Boolean,
    val modifier: Modifier,
    val color: Long,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    constructor(target: ButtonLambdaHolder, enabled: Boolean, modifier: Modifier, color: Long, changedFlags: Int) :
        this(0, target, enabled, modifier, color, changedFlags)

    constructor(enabled: Boolean, target: p_2, modifier: Modifier, color: Long, changedFlags: Int) :
        this(1, target, enabled, modifier, color, changedFlags)

    /**
     * The incoming Int is not read; both branches instead pass the stored changedFlags with bit 0
     * set through RecomposeScopeImplKt.a.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            0 -> {
                val a = RecomposeScopeImplKt.a(changedFlags or 1)
                ConditionalSurfaceButton(target as ButtonLambdaHolder, enabled, modifier, color, composer, a)
            }
            else -> F_2.a(enabled, target as p_2, modifier, color, composer, RecomposeScopeImplKt.a(changedFlags or 1))
        }
    }
}
