/*
 * Supplies the row content for a bulk-purchase button: an add icon followed by a bold, centered
 * label. Because it is a RowScope extension operator, it is called as the content of a Row-based
 * button, and the icon and text sit side by side.
 */
package app.comic.evdanor

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText

object IconTextButtonContent {
    /**
     * 一括購入ボタンのテキスト表示
     */
    @Composable
    operator fun RowScope.invoke() {
        // The icon has a null contentDescription, so it is not announced on its own, and the 8 dp
        // end padding keeps it off the label.
        Icon(
            painter = painterResource(id = R.drawable.ic_add_black_24dp),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        // fillMaxWidth takes the row width left after the icon, so TextAlign.Center centers the
        // label in that remainder, not in the whole button.
        StyledText(
            text = stringResource(id = R.string.text_selected_paid_episodes_bulk_buying),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
        )
    }
}
