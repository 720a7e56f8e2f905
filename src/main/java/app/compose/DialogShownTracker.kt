package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The weekly list's last item: room under the last row, as the other lists leave with their bottom padding. */
object DialogShownTracker {
    val content: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(62.dp)) }
}
