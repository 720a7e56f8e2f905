/*
 * Replays one of two button composables with the captured points, price and callbacks when its
 * recompose scope restarts.
 */
package app.comic.evdanor

import app.evdanor.dialog.EvdaNorButtons
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Restart block for two button composables: variant 0 draws EvdaNorActionButton, any other value
 * EvdaNorButtons.
 */
class EvdaNorPanelUpdater(
    val currentPoint: Int,
    val price: Int,
    val onBuyClick: Function0<*>,
    val onPointShopClick: Function0<*>,
    val changedFlags: Int,
    val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Both branches take identical arguments. The captured flags get their lowest bit set
        // first, so 0x6 becomes 0x7 whichever composable runs.
        when (variant) {
            0 -> EvdaNorActionButton(
                currentPoint,
                price,
                onBuyClick,
                onPointShopClick,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> EvdaNorButtons(
                currentPoint,
                price,
                onBuyClick,
                onPointShopClick,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
