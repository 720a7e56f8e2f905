package app.bookcase

import androidx.compose.foundation.layout.height
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The bookcase's tab row in purchased mode: every tab shown but disabled, the purchased tab
 * marked as the one open.
 */
@Composable
fun ArchivesTabMenu(modifier: Modifier) {
    TabRow(
        selectedTabIndex = 1,
        modifier = modifier.height(44.dp),
        indicator = { tabPositions -> TabIndicatorLambda(3)(tabPositions) },
        divider = { TabDividerContent() },
        tabs = { TabListContent(2)() }
    )
}
