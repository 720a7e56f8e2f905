/*
 * Adds a fixed 40dp vertical gap, meant as an item inside a lazy list since it extends
 * LazyItemScope.
 */
package app.achievement.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SpacerItemContent() {
    Spacer(modifier = Modifier.height(40.dp))
}
