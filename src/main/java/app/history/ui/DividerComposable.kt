/*
 * Draws a one-dp-high horizontal divider in the live_basic_white color; being private, it is
 * callable only from within this file.
 */
package app.history.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
private fun DividerComposable() {
    Divider(
        modifier = Modifier
            .height(1.dp),
        color = colorResource(id = R.color.live_basic_white)
    )
}
