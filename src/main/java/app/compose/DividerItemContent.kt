/*
 * Draws a 1dp-high divider colored from the divider_line resource when invoked inside a
 * composition.
 */
package app.compose

import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R

class DividerItemContent {

    @Composable
    operator fun invoke() {
        Divider(
            Modifier.height(1.dp),
            colorResource(id = R.color.divider_line)
        )
    }

    companion object {
        /**
         * One shared instance is enough, since invoke reads no fields.
         */
        val instance = DividerItemContent()
    }
}
