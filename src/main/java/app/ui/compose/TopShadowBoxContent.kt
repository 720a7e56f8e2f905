/*
 * Places the bottom navigation bar inside a BoxScope. It gives the bar a fixed height of 56,
 * aligns it with Alignment.Companion.h and colors it with top_shadow_background. The bar is filled
 * with a NavigationBarItemsContent built from this class's fields. Each field is passed on
 * unchanged under a new name, so the label flags, selected tab, click dispatcher and indices reach
 * the item row as given.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.NavigationBarKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt
import app.deeplink.ActionDispatcher
import app.data.history.MainTab
import app.repository.SwitchedLambda
import com.calvotor.mage2.R
import kotlin.jvm.internal.Lambda

/**
 * labelEnabled becomes showLabelDefault, which applies to tab ordinal 2, and selectedOnly becomes
 * showLabelOverride, which applies to tab ordinal 3.
 */
class TopShadowBoxContent(
    @JvmField val boxModifier: Modifier,
    @JvmField val labelEnabled: Boolean,
    @JvmField val selectedOnly: Boolean,
    @JvmField val item: MainTab,
    onItemClick: ActionDispatcher,
    @JvmField val textStyleIndex: Int,
    @JvmField val colorIndex: Int,
    @JvmField val layoutIndex: Int,
    extraContent: SwitchedLambda,
) : Lambda<Unit>(3), Function3<BoxScope, Composer, Int, Unit> {

    /**
     * Stored as a Function1 and cast back to ActionDispatcher when the items content is built.
     */
    @JvmField
    val onItemClick: Function1<*, *> = onItemClick

    @JvmField
    val extraContent: Function1<*, *> = extraContent

    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
        // Uses the same flag rule as NavigationBarItemsContent. Unset 0xe bits are filled from
        // composer.L(boxScope) as 4 or 2, and a 0x5b mask equal to 18 with composer.i() true runs
        // only composer.E().
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.L(boxScope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.E()
        } else {
            val navigationBarHeight = 56.0f
            // The 56.0f size is chained onto boxModifier, and the result is aligned in the box
            // with Alignment.Companion.h.
            val modifier = boxScope.c(
                SizeKt.g(boxModifier, navigationBarHeight),
                Alignment.Companion.h,
            )
            val containerColor = ColorResources_androidKt.a(R.color.top_shadow_background, composer)

            NavigationBarKt.a(
                modifier,
                containerColor,
                0L,
                0,
                null,
                ComposableLambdaKt.b(
                    composer,
                    1966039050,
                    NavigationBarItemsContent(
                        showLabelDefault = labelEnabled,
                        showLabelOverride = selectedOnly,
                        selectedItem = item,
                        onItemClick = onItemClick as ActionDispatcher,
                        textStyleIndex = textStyleIndex,
                        colorIndex = colorIndex,
                        layoutIndex = layoutIndex,
                        onSelectedContent = extraContent as SwitchedLambda,
                    ),
                ),
                composer,
                199680,
            )
        }
    }
}
