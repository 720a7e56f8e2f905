/*
 * Restart lambda that reruns supportStatusBadge with the captured section index and forced flags;
 * here the flags come before the composer.
 */
package app.comic.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class IntParamRecomposeLambda(
    val sectionIndex: Int,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        supportStatusBadge(sectionIndex, updatedFlags, composer)
    }
}
