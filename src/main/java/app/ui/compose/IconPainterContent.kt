/*
 * Draws the page tab content icon, tinted with its colour resource, for every variant except 0.
 * Variants 1, 2 and every other non-zero value run identical code, so the small, medium and large
 * companion instances all draw the same icon. The companion holds one shared instance for each
 * variant from 0 to 3.
 */
package app.ui.compose

import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import com.calvotor.mage2.R

/**
 * Icon content for page tabs.
 *
 * Variant 0 renders nothing; every other variant renders the tinted icon.
 */
class IconPainterContent(
    private val variant: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> { // NoOp
                // Variant 0 still performs the composer.i() and composer.E() check, but it has no
                // else branch, so it draws nothing in either case.
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.E()
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    // The painter and the tint are both resolved from resources through the
                    // composer on each full pass, with no size modifier given.
                    IconKt.a(
                        PainterResources_androidKt.a(R.drawable.page_tab_content_icon, composer),
                        null,
                        null,
                        ColorResources_androidKt.a(R.color.page_tab_content_icon_color, composer),
                        composer,
                        56,
                        4
                    )
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    IconKt.a(
                        PainterResources_androidKt.a(R.drawable.page_tab_content_icon, composer),
                        null,
                        null,
                        ColorResources_androidKt.a(R.color.page_tab_content_icon_color, composer),
                        composer,
                        56,
                        4
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    IconKt.a(
                        PainterResources_androidKt.a(R.drawable.page_tab_content_icon, composer),
                        null,
                        null,
                        ColorResources_androidKt.a(R.color.page_tab_content_icon_color, composer),
                        composer,
                        56,
                        4
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Each instance is created once with the companion and then shared; a variant above 3 or
         * below 0 would draw the same as 1.
         */
        val noOpInstance = IconPainterContent(0)
        val iconSmallInstance = IconPainterContent(1)
        val iconMediumInstance = IconPainterContent(2)
        val iconLargeInstance = IconPainterContent(3)
    }
}
