package app.point.ticket

import app.ui.menu.HeaderRow
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt

object DividerItem : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // 変更がなければ描画をスキップ
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            // The order is divider, header, divider. The two dividers take different color
            // resources, and only the first gets the 4f modifier, so swapping them changes the
            // look.
            DividerKt.a(SizeKt.g(Modifier, 4f), ColorResources_androidKt.a(2131100660, composer), 0.0f, 0.0f, composer, 6, 12)
            HeaderRow.Content(null, composer, 0)
            DividerKt.a(null, ColorResources_androidKt.a(2131099983, composer), 0.0f, 0.0f, composer, 0, 13)
        }
    }
}
