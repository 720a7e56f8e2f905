package app.point.ticket

import app.viewmodel.Badge
import app.ui.menu.CountBadge
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class MenuBadgeContent(
    val badgeCount: Badge?
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(
        box: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        // Only the box has a bit group here (0xe). When the caller left it at zero, it is set to 4
        // or 2 from the check on box.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.L(box)) 4 else 2) else changed
        // 変更がなければ描画をスキップ
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.E()
        } else {
            // Nothing is drawn when badgeCount is null or when unreadNoticeCount is zero or
            // negative.
            val unreadNoticeCount = badgeCount?.unreadNoticeCount
            if (unreadNoticeCount != null && unreadNoticeCount > 0) {
                // 表示は最大 99 件まで
                val displayCount = minOf(unreadNoticeCount, 99)
                // For example, 150 unread notices show as 99, and 7 show as 7.
                CountBadge.Content(
                    SizeKt.p(
                        PaddingKt.j(
                            OffsetKt.c(box.c(Modifier, Alignment.Companion.b), 24f, 0.0f, 2),
                            0.0f, 6f, 0.0f, 0.0f, 13
                        ),
                        16f
                    ),
                    displayCount,
                    composer,
                    0,
                    0
                )
            }
        }
    }

}
