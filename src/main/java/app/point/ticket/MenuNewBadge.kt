/*
 * Draws a count badge with no number at the same spot and size as MenuBadgeContent, but only when
 * visible is true.
 */
package app.point.ticket

import app.ui.menu.CountBadge
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MenuNewBadge(
    val visible: Boolean
) {
    @Composable
    fun invoke(box: BoxScope) {
        if (visible) {
            // The modifier chain matches MenuBadgeContent so both badges line up on their chips;
            // null is passed where that class passes a count.
            CountBadge.showCountBadge(
                with(box) { Modifier.align(Alignment.TopCenter) }
                    .offset(x = 24.dp)
                    .padding(top = 6.dp)
                    .size(16.dp),
                null
            )
        }
    }
}
