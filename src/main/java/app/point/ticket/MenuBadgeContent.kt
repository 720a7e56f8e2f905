/*
 * Draws the unread-notice count badge inside the caller's BoxScope, centred at the top, moved 24
 * dp right and 6 dp down, 16 dp square.
 */
package app.point.ticket

import app.viewmodel.Badge
import app.ui.menu.CountBadge
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MenuBadgeContent(
    val badgeCount: Badge?
) {

    @Composable
    fun invoke(box: BoxScope) {
            val unreadNoticeCount = badgeCount?.unreadNoticeCount
            // A null badge, a null count, zero or a negative count all draw nothing.
            if (unreadNoticeCount != null && unreadNoticeCount > 0) {
                // 表示は最大 99 件まで
                val displayCount = minOf(unreadNoticeCount, 99)
                // The capped count is passed on, so 150 unread notices show as 99 and 5 show as 5.
                CountBadge.showCountBadge(
                    with(box) { Modifier.align(Alignment.TopCenter) }
                        .offset(x = 24.dp)
                        .padding(top = 6.dp)
                        .size(16.dp),
                    displayCount
                )
            }
    }

}
