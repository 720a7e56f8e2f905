/*
 * Draws the selected tab's indicator: given the tab row's positions, it offsets a Compose
 * Indicator onto the entry for the captured tab and tints it with the accent colour.
 */
package app.ui.title

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.R
import app.data.history.ContentKind
import kotlin.jvm.internal.Lambda

internal class TabPositionLambda(
    private val tab: ContentKind,
) : Lambda<Unit>(3), Function3<List<TabPosition>, Composer, Int, Unit> {
    override fun invoke(list: List<TabPosition>, composer: Composer, changed: Int) {
        // The list is indexed by ordinal, so it needs one position per ContentKind constant, in
        // declaration order, or the lookup throws.
        TabRowDefaults.Indicator(
            Modifier.tabIndicatorOffset(list[this.tab.ordinal]),
            color = colorResource(R.color.colorAccentLight)
        )
    }
}
