/*
 * Emits a SubcomposeLayout whose measuring is delegated to a TabsMeasureLambda built from the
 * captured content, spacing, slot lambdas and flags. The composer and changed arguments of invoke
 * are not passed on to the policy.
 */
package app.ui.compose

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class SubcomposeSizedContent(
    private val content: ComposableLambdaImpl,
    private val spacing: Float,
    private val innerContent: (Composer, Int) -> Unit,
    private val layoutContent: (Any?, Composer, Int) -> Unit,
    private val flags: Int,
) : Lambda<kotlin.Unit>(2), Function2<Composer, Int, kotlin.Unit> {

    override fun invoke(composer: Composer, changed: Int): kotlin.Unit {
        val modifierCF = SizeKt.e(Modifier, 1.0f)
        SubcomposeLayout(
            modifier = modifierCF,
            // The measure policy is rebuilt only when one of its inputs changes.
            measurePolicy = remember(content, Dp(spacing), innerContent, layoutContent) {
                // Because flags is not among the remember keys, a new flags value on its own keeps
                // the policy built with the earlier one.
                TabsMeasureLambda(
                    content = content,
                    spacing = spacing,
                    innerContent = innerContent,
                    layoutContent = layoutContent,
                    flags = flags,
                )
            },
        )
        return kotlin.Unit
    }
}
