package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.calvotor.mage2.R

/** The icon set a magazine-category icon is taken from; each place of the app has its own. */
enum class TabIconRes(@DrawableRes val iconRes: Int) {
    COMMON(R.drawable.tab_top_common),
    TOP_BLOCK_A(R.drawable.tab_top_block_a),
    TOP_BLOCK_D(R.drawable.tab_top_block_d),
    SERIAL(R.drawable.tab_serial),
    BONUS_AREA(R.drawable.ic_bonus_label),
}

/** Header look of a labeled block: TOP_BLOCK_D takes that block's icon set, the rest the common one. */
enum class HeaderStyle { COMMON, TOP_BLOCK_D }

/** The magazine category's icon from the given set; category 0 (none) shows nothing. */
@Composable
fun TabIcon(magazineCategory: Int, tabIconRes: TabIconRes, modifier: Modifier = Modifier) {
    if (magazineCategory != 0) {
        Image(painter = painterResource(tabIconRes.iconRes), contentDescription = null, modifier = modifier)
    }
}
