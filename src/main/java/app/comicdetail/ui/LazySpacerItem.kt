/*
 * Adds a fixed 62dp blank gap as one item of a lazy list; it is callable only inside
 * LazyItemScope.
 */
package app.comicdetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.LazySpacerItem() {
    Spacer(Modifier.height(62.dp))
}
