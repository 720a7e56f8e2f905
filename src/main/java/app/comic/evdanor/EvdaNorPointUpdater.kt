package app.comic.evdanor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Restart block for EvdaNorPointSummary. Captured flags get the force bit, so the restarted call
 * never skips.
 */
class EvdaNorPointUpdater(
    val currentPoint: Int,
    val price: Int,
    val comicPointBack: Int,
    val evdaNorPointBack: Int,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        EvdaNorPointSummary(
            currentPoint,
            price,
            comicPointBack,
            evdaNorPointBack,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
