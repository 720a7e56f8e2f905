/*
 * Appends a fixed circle to whatever path it receives. The circle has a radius of 100 and is
 * centred at (47, 47), so its bounds run from −53 to 147 on both axes.
 */
package app.ui.compose2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path

class FooterSpotlightShape : (Path) -> Unit  {
    companion object {
        val instance = FooterSpotlightShape()
    }

    override fun invoke(path: Path) {
        val cx = 47f
        val cy = 47f
        val radius = 100f

        val rect = Rect(
            center = Offset(x = cx, y = cy),
            radius = radius,
        )

        path.addOval(rect)
    }
}
