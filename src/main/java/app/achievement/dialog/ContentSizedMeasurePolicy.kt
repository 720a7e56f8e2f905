/*
 * Layout policy that stacks two children at the origin. The first child alone decides the layout's
 * size, and the second child is forced to exactly that size, so it becomes an overlay that matches
 * the first child pixel for pixel.
 */
package app.achievement.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Measures the first child freely and forces the second child to exactly the first child's size.
object ContentSizedMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult { 
        // Needs at least two children, because index 0 and index 1 are read without a check and
        // fewer children throw.
        val gridPlaceable = measurables[0].measure(constraints) 
        val borderPlaceable = measurables[1].measure(
            Constraints.fixed(gridPlaceable.width, gridPlaceable.height) 
        )
        return layout(gridPlaceable.width, gridPlaceable.height) { 
            gridPlaceable.place(0, 0)
            // Placed after the first child so it draws above it.
            borderPlaceable.place(0, 0) 
        }
    }
}
