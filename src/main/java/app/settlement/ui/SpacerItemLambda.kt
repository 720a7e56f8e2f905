/*
 * Adds a fixed 62dp spacer item, used in place of the minigame block when that block is hidden.
 */
package app.settlement.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SpacerItemLambda() {
    Spacer(modifier = Modifier.height(62.dp))
}
