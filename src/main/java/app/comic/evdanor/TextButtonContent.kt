/*
 * Supplies text-only content for the bulk-purchase button: one bold, centered 14 sp label drawn in
 * the show_text_color resource.
 */
package app.comic.evdanor

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText

object TextButtonContent {
    /**
     * 一括購入ボタンのテキスト表示
     */
    @Composable
    operator fun RowScope.invoke() {
        // Unlike IconTextButtonContent, this text has no fillMaxWidth, so centering applies only
        // within its own measured width. The letter spacing comes from the theme's button style.
        StyledText(
            text = stringResource(id = R.string.text_bulk_buy_no_paid_episodes),
            fontSize = 14.sp,
            color = colorResource(id = R.color.show_text_color),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
        )
    }
}
