/*
 * The divider drawn for a TabRow, tinted with the tab_row_divider color resource.
 */
package app.teltera.ui

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.calvotor.mage2.R

val tabRowDivider: @Composable () -> Unit = {
    TabRowDefaults.Divider(color = colorResource(R.color.tab_row_divider))
}
