/*
 * Emits, in order, a 4 dp divider in the divider_item color, the header row with a plain Modifier,
 * and a default-thickness divider in the pager_tab_divider color.
 */
package app.point.ticket

import app.ui.menu.HeaderRow
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R

object DividerItem {

    @Composable
    operator fun invoke() {
            Divider(Modifier.height(4.dp), colorResource(R.color.divider_item))
            HeaderRow.showHeaderRow(Modifier)
            Divider(color = colorResource(R.color.pager_tab_divider))
    }
}
