package app.bookcase

import com.calvotor.mage2.R
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.ui.compose.SwipeAnchorState
import kotlin.jvm.internal.Lambda

class IndicatorContent(
    private val tabIndex: Int,
    private val pagerState: SwipeAnchorState,
    private val pageCount: Int,
    private val modifier: Modifier,
    private val flags: Int
) : Lambda<Unit>(3), Function3<List<TabPosition>, Composer, Int, Unit> {

    override fun invoke(positions: List<TabPosition>, composer: Composer, int: Int) {
        // The indicator is as wide as the tab at tabIndex, so tabIndex must lie within positions.
        val width = positions[tabIndex].b
        val accentColor = colorResource(R.color.bca_blue100)
        val backgroundColor = Color.h
        // Height is fixed at 2, and the spacing argument is passed as zero.
        drawPagerIndicator(pagerState, tabIndex, pageCount, accentColor, backgroundColor, width, 2.0f, modifier, 0.0f)
    }
}
