package app.point.ticket

import app.ui.menu.CountBadge
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class MenuNewBadge(
    val visible: Boolean
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(box: BoxScope, composer: Composer, changed: Int) {
        // The same dirty rule as MenuBadgeContent applies: the box group is filled with 4 or 2
        // only when the caller left it at zero.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.L(box)) 4 else 2) else changed
        // 変更がなければ描画をスキップ
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.E()
        } else if (visible) {
            // No count is passed, unlike in MenuBadgeContent, while the placement arguments are
            // the same.
            CountBadge.Content(
                SizeKt.p(
                    PaddingKt.j(
                        OffsetKt.c(box.c(Modifier, Alignment.Companion.b), 24f, 0.0f, 2),
                        0.0f, 6f, 0.0f, 0.0f, 13
                    ),
                    16f
                ),
                null,
                composer,
                0,
                2
            )
        }
    }
}
