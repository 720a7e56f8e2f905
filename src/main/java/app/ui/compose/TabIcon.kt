package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** Header look of a labeled block: TOP_BLOCK_D takes that block's icon set, the rest the common one. */
enum class HeaderStyle { COMMON, TOP_BLOCK_D }

/** The magazine category's icon from the given set; category 0 (none) shows nothing. */
@Composable
fun TabIcon(magazineCategory: Int, tabIconRes: TabIconRes, modifier: Modifier = Modifier) {
    if (magazineCategory != 0) {
        Image(painter = painterResource(tabIconRes.iconResId), contentDescription = null, modifier = modifier)
    }
}
