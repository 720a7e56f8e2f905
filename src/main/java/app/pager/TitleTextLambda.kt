/*
 * Renders a pager tab's title through StyledText, taking the text from the tab's titleResId string
 * resource.
 */
package app.pager

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight

import app.ui.compose.StyledText
import kotlin.jvm.internal.Lambda

/**
 * Title text of a [PagerTab], shown from its string resource.
 */
class TitleTextLambda(
    val tab: PagerTab,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xb equals 2 (for example, changed 2 or 6), composer.i()
        // decides whether composer.E() runs instead. Changed 3 or 0 always goes on to draw the
        // text.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            StyledText(
                StringResources_androidKt.a(tab.titleResId, composer),
                null,
                0L,
                0L,
                null,
                FontWeight.o,
                null,
                MaterialTheme.c(composer).k.a.h,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composer,
                196608,
                3072,
                122718
            )
        }
    }
}
