/*
 * Chooses a tab's label: ranking id 1 gets an icon whose drawable follows the selected flag, and
 * every other tab gets its bold text.
 */
package app.ranking.tabs

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.RankingTab
import app.ui.compose.StyledText

internal class RankingTabLabel(
    private val tab: RankingTab,
    private val selected: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (tab.rankingId == 1) {
            // Selected shows the green drawable, otherwise the gray one.
            val colorRes = if (selected) R.drawable.ic_tab_green else R.drawable.ic_tab_gray
            Image(painter = painterResource(colorRes), contentDescription = null)
        } else {
            // Long names wrap to at most two lines at 12 sp.
            StyledText(text = tab.text, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 2)
        }
    }
}
