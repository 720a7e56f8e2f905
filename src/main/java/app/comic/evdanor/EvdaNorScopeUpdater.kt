/*
 * Restarts one of three composables from a single class: variant 0 runs EvdaNorStatusContent,
 * variant 1 runs EvdaNorPointBackStatus, and any other value runs ItemCard. Two constructors fill
 * the same fields, and two of those fields are typed Any because their content depends on the
 * variant. invoke casts them back and sets the lowest flag bit before the call.
 */
package app.comic.evdanor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.evdanor.dialog.EvdaNorPointBackStatus
import app.data.history.ReceiveStatus
import app.ui.compose.ItemData
import cards.ItemCard
import kotlin.jvm.internal.Lambda

class EvdaNorScopeUpdater : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val variant: Int
    val comicCount: Int
    val currentPoint: Int
    val price: Int
    /**
     * Holds the point-back text for variants 0 and 1, and the ItemData for variant 2.
     */
    val textOrItem: Any
    /**
     * Holds the ReceiveStatus for variants 0 and 1, and the Modifier for variant 2.
     */
    val statusOrModifier: Any
    val changedFlags: Int

    /**
     * The caller chooses the variant. Only 0 or 1 match the String and ReceiveStatus stored here,
     * because any other value reaches the ItemData and Modifier casts.
     */
    constructor(
        comicCount: Int,
        currentPoint: Int,
        price: Int,
        pointBackText: String,
        evdaNorPointBackStatus: ReceiveStatus,
        changedFlags: Int,
        variant: Int
    ) : super(2) {
        this.variant = variant
        this.comicCount = comicCount
        this.currentPoint = currentPoint
        this.price = price
        this.textOrItem = pointBackText
        this.statusOrModifier = evdaNorPointBackStatus
        this.changedFlags = changedFlags
    }

    /**
     * Fixes the variant at 2, so the Any fields always hold the types the ItemCard branch casts
     * to.
     */
    constructor(
        item: ItemData,
        comicCount: Int,
        currentPoint: Int,
        price: Int,
        modifier: Modifier,
        changedFlags: Int
    ) : super(2) {
        this.variant = 2
        this.textOrItem = item
        this.comicCount = comicCount
        this.currentPoint = currentPoint
        this.price = price
        this.statusOrModifier = modifier
        this.changedFlags = changedFlags
    }

    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> EvdaNorStatusContent(
                comicCount,
                currentPoint,
                price,
                textOrItem as String,
                statusOrModifier as ReceiveStatus,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> EvdaNorPointBackStatus(
                comicCount,
                currentPoint,
                price,
                textOrItem as String,
                statusOrModifier as ReceiveStatus,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> ItemCard(
                textOrItem as ItemData,
                comicCount,
                currentPoint,
                price,
                statusOrModifier as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
