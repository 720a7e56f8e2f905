/*
 * Bundles a ScrollState with a coroutine scope for scrolling it and a last index that stays null
 * until set.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollStateHolder(
    val scrollState: ScrollState,
    val scope: CoroutineScope,
) {
    var lastIndex: Int? = null
}
