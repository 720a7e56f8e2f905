/*
 * Draws the title string for a MainTab in 10sp text, moved by -2f on the y axis.
 */
package app.ui.compose

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import app.data.history.MainTab
import units.TextUnits

// Tab title text, shifted up slightly

class TextContent(
    private val tabType: MainTab
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // When changed masked with 0xb is 2 and composer.i() returns true, only composer.E() runs
        // and the text is skipped.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            // Only the font size is set in the TextStyle; the string is looked up from
            // tabType.titleResId on each full pass.
            TextKt.b(
                StringResources_androidKt.a(tabType.titleResId, composer),
                OffsetKt.c(Modifier.Companion.a, 0.0f, -2f, 1),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(0L, TextUnits.sp(10, composer), null, null, 0, 0L, null, 16777213),
                composer, 48, 0, 65532
            )
        }
    }
}
