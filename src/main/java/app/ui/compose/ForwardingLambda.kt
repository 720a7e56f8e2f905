/*
 * Replays a tab-surface call with captured arguments as a Composer-and-int function. The kind
 * field selects SelectableTabSurface for 0 and AnimatedTabSurface for any other value; both
 * receive the same arguments in the same order, with the composer from the caller and the changed
 * flags passed through updateChangedFlags with the lowest bit set.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ForwardingLambda(
    private val resId: Int,
    private val modifier: Modifier,
    private val color: Long,
    private val backgroundColor: Long,
    private val elevation: Float,
    private val content: (Any?, Composer, Int) -> Unit,
    private val leadingContent: (Composer, Int) -> Unit,
    private val trailingContent: ComposableLambdaImpl,
    private val changed: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The int argument is not forwarded; only the captured changed value drives the flags.
     */
    override fun invoke(p1: Composer, p2: Int): Unit {
        when (kind) {
            0 -> SelectableTabSurface(
                resId,
                modifier,
                color,
                backgroundColor,
                elevation,
                content,
                leadingContent,
                trailingContent,
                p1,
                updateChangedFlags(changed or 1)
            )
            else -> AnimatedTabSurface(
                resId,
                modifier,
                color,
                backgroundColor,
                elevation,
                content,
                leadingContent,
                trailingContent,
                p1,
                updateChangedFlags(changed or 1)
            )
        }
        return Unit
    }
}
