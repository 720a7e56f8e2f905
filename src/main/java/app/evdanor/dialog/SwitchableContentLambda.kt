/*
 * Captures two strings and a variant, and on invoke draws either a SpecialOfferBanner or a
 * DetailInfoRow with them, passing the stored flags with bit 0 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evdanor.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.titledetail2.DetailInfoRow
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SwitchableContentLambda(
    val primaryText: String,
    val secondaryText: String,
    val changedFlags: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Variants 0 and 1 both draw SpecialOfferBanner, and any other value, negative included,
        // draws DetailInfoRow.
        when (variant) {
            0 -> SpecialOfferBanner(primaryText, secondaryText, composer, updateChangedFlags(changedFlags or 1))
            1 -> SpecialOfferBanner(primaryText, secondaryText, composer, updateChangedFlags(changedFlags or 1))
            else -> DetailInfoRow(primaryText, secondaryText, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
