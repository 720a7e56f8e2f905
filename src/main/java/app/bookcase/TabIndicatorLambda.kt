/*
 * Fills a tab-row indicator slot with the default Material indicator, always under the second tab
 * position, in the theme's secondary color.
 */
package app.bookcase

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.ui.Modifier

class TabIndicatorLambda(arity: Int) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        val indicatorColor = MaterialTheme.colors.secondary
        // Needs at least two tab positions, otherwise the lookup throws.
        TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[1]), color = indicatorColor)
    }
}
