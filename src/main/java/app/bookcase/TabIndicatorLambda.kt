package app.bookcase

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Always places the indicator under the second tab, so tabPositions needs at least two entries.
 */
class TabIndicatorLambda(arity: Int) : Lambda<Unit>(arity), Function3<List<TabPosition>, Composer, Int, Unit> {
    override fun invoke(tabPositions: List<TabPosition>, composer: Composer, int: Int) {
        val indicatorColor = MaterialTheme.a(composer).f()
        TabRowDefaults.a.b(TabRowDefaults.c(tabPositions[1]), 0f, indicatorColor, composer, 0, 2)
    }
}
