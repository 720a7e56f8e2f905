/*
 * Draws the 1 dp line in the divider colour resource that BookcaseTabs passes as the tab row's
 * divider slot.
 */
package app.bookcase

import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R

/**
 * Renders tab divider.
 */
object TabDividerContent {
    @Composable
    operator fun invoke() {
        Divider(
            modifier = Modifier.height(1.dp),
            color = colorResource(R.color.divider)
        )
    }
}
