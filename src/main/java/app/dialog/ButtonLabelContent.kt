/*
 * Composable content for a button row that draws one StyledText label built from R.string.cancel;
 * INSTANCE lets every caller share a single object.
 */
package app.dialog

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.StyledText
import kotlin.jvm.internal.Lambda

internal final class ButtonLabelContent() : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, intValue: Int): Unit {
        // When the skip check passes and the composer reports skipping, the whole group is skipped
        // and no text is emitted again.
        if ((intValue and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd() else {
            StyledText(StringResources_androidKt.a(R.string.cancel, composer), null, 0L, 0L, null, FontWeight.o, null, MaterialTheme.c(composer).k.a.h, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x30000, 0, 130910)
        }
    }

    companion object {
        @JvmField
        val INSTANCE: ButtonLabelContent = ButtonLabelContent()
    }
}
