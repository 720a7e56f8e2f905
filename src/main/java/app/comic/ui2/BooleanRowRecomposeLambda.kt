/*
 * Restart lambda for the badge row: when Compose invokes it with a composer, statusRows runs again
 * with the three flags and the modifier captured from the last call.
 */
package app.comic.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class BooleanRowRecomposeLambda(
    val showFirst: Boolean,
    val showSecond: Boolean,
    val showThird: Boolean,
    val modifier: Modifier,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flag: Int) {
        // Setting the lowest bit forces the replayed call to recompose instead of skipping.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        statusRows(
            showFirst,
            showSecond,
            showThird,
            modifier,
            composer,
            updatedFlags
        )
    }
}
