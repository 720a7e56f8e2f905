/*
 * Holds composable row content that shows the comment_invisible_confirm_post string in black,
 * centred across the row.
 */
package app.comment

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.StyledText

object TextButtonSecondLambda {
    /**
     * Filling the full width lets TextAlign.Center centre the words within the row instead of
     * within the text's own width.
     */
    val content: @Composable RowScope.() -> Unit = {
        StyledText(
            stringResource(R.string.comment_invisible_confirm_post),
            Modifier.fillMaxWidth(1f),
            colorResource(R.color.Black),
            textAlign = TextAlign.Center
        )
    }
}
