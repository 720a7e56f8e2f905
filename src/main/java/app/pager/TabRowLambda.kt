/*
 * Draws the indicator of a Material tab row at the tab chosen from the pager state. The position
 * is recomputed on each call from the tab positions the row supplies.
 */
package app.pager

import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Tab row indicator placed at the tab position of the pager's current page.
 */
class TabRowLambda(val pagerState: PagerStateImpl) :
    Lambda<Unit>(3),
    Function3<List<TabPosition>, Composer, Int, Unit> {
    override fun invoke(
        tabPositions: List<TabPosition>,
        composer: Composer,
        changed: Int,
    ) {
        // tabPositions is indexed by pagerState.j(). A value at or beyond the number of tabs
        // throws IndexOutOfBoundsException.
        val alignment = TabRowDefaults.c(tabPositions[pagerState.j()])

        TabRowDefaults.a.b(
            alignment,
            0f,
            MaterialTheme.a(composer).f(),
            composer,
            0,
            2
        )
    }
}
