/*
 * A stateless three-argument lambda that receives an AnimatedVisibilityScope and draws a padded,
 * rounded, elevated Material Surface whose content is SortFragment.surfaceContent.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

object AnimatedSurfaceLambda2 : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The scope, composer and flags arguments are never read, so every call builds the same
     * Surface.
     */
    override operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) = Surface(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(24.dp),
        elevation = 4.dp,
        content = SortFragment.surfaceContent
    )
}
