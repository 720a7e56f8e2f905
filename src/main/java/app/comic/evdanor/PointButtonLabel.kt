/*
 * Draws the row content of a point button: a point icon followed by centered, width-filling text.
 * The text is built from a string resource and the formatted value held in getComicCount. It runs
 * inside a Row's content slot and skips when the flags and composer allow.
 */
package app.comic.evdanor

import app.ui.compose.StyledText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import format.NumberFormats
import kotlin.jvm.internal.Lambda

class PointButtonLabel(
    val getComicCount: Int
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(columnScope: RowScope, composer: Composer, off: Int) {
        // When the flags masked with 0x51 equal 16 and the composer is skipping, skipToGroupEnd
        // leaves the previous icon and text untouched.
        Unit.takeIf { (off and 0x51) != 16 || composer.skipping.not() }?.let {
            val painter = painterResource(R.drawable.ic_point_button, composer)
            val modifier = Modifier
            // The icon has a null content description, so accessibility services announce only the
            // text beside it. An 8 dp end padding separates the two.
            Icon(painter, null, modifier.padding(end = 8.dp), 0L, composer, 440, 8)
            // The number is formatted by NumberFormats.formatNumber and then inserted into
            // point_button_format as its only format argument.
            val text = stringResource(
                R.string.point_button_format,
                arrayOf<Any>(NumberFormats.formatNumber(getComicCount, "getNumberInstance().format(value)")),
                composer
            )
            StyledText(
                text,
                modifier.fillMaxWidth(1.0f),
                0L,
                0L,
                null,
                FontWeight.o,
                null,
                MaterialTheme.c(composer).k.a.h,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196656,
                0,
                130396
            )
        } ?: kotlin.run {
            composer.skipToGroupEnd()
        }
    }
}
