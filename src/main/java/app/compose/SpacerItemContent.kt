/*
 * Adds a fixed 62dp vertical space as a lazy list item; invoke can only be called inside a
 * LazyItemScope.
 */
package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItemContent {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(62.dp))
    }

    companion object {
        /**
         * Shared, because invoke holds no state.
         */
        val instance = SpacerItemContent()
    }
}
