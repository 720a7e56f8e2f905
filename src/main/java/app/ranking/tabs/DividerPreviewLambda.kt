/*
 * A composable lambda that draws a 1 dp high divider; the tab row passes it to the tab surface as
 * its animation spec.
 */
package app.ranking.tabs

import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DividerPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Divider(modifier = Modifier.height(1.dp))
    }
}
