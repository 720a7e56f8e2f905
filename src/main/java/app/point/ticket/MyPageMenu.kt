/*
 * Renders the My Page menu as one full-width row on the my_page_menu_divider color with 16 dp
 * padding, holding four equally weighted chips separated by 12 dp spacers. The notice chip carries
 * the unread-count badge and the comments chip the new badge shown when auth is true; settings and
 * help have none. The comments chip calls profileAction and the settings chip calls
 * readHistoryAction, so the callbacks go by position, not by label.
 */
package app.point.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.menu.MenuChip
import app.viewmodel.Badge
import com.calvotor.mage2.R

object MyPageMenu {
    /**
     * 背景付きメニュー行。各項目の押下で対応するアクションを呼ぶ。
     *
     * @param badge 先頭の項目に表示する件数バッジ。
     */
    @Composable
    fun MenuRow(
        badge: Badge?,
        noticeAction: () -> Unit,
        profileAction: () -> Unit,
        readHistoryAction: () -> Unit,
        qaAction: () -> Unit,
        auth: Boolean,
        modifier: Modifier,
    ) {
        // The layout starts from Modifier, not from the modifier argument.
        val companion = Modifier
        // Padding applies inside the background on all sides; on a 360 dp wide screen the chips
        // share 360 - 32 - 36 = 292 dp, 73 dp each.
        Row(
            modifier = companion.fillMaxWidth(1.0f)
                .background(colorResource(R.color.my_page_menu_divider), RectangleShape)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The trailing lambda runs with the chip's BoxScope as this, which MenuBadgeContent
            // needs to align its badge.
            MenuChip.showMenuChip(
                R.drawable.ic_menu_notice, stringResource(R.string.my_page_menu_notice), noticeAction,
                Modifier.weight(1.0f, true)
            ) { MenuBadgeContent(badge).invoke(this) }
            val spacing = 12.dp
            Spacer(Modifier.width(spacing))
            MenuChip.showMenuChip(
                R.drawable.ic_menu_comments, stringResource(R.string.my_page_menu_comments), profileAction,
                Modifier.weight(1.0f, true)
            ) { MenuNewBadge(auth).invoke(this) }
            Spacer(Modifier.width(spacing))
            MenuChip.showMenuChip(
                R.drawable.ic_menu_settings, stringResource(R.string.my_page_menu_settings), readHistoryAction,
                Modifier.weight(1.0f, true)
            )
            Spacer(Modifier.width(spacing))
            val qaText = stringResource(R.string.my_page_menu_help)
            MenuChip.showMenuChip(R.drawable.ic_menu_help, qaText, qaAction, Modifier.weight(1.0f, true))
        }
    }
}
