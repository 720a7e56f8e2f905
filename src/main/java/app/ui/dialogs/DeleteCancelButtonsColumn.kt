/*
 * Lays out the body of the delete confirmation: a centered prompt above a full-width row holding a
 * delete button and a cancel button. The two click actions come from the constructor and run only
 * from the buttons' onClick handlers, so building or invoking the column fires neither.
 * TextButtonContentLambda and SecondaryTextButtonContentLambda draw the button labels, and each is
 * handed the row's scope.
 */
package app.ui.dialogs

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class DeleteCancelButtonsColumn(
    changedFlags: Int,
    val onCancelClick: () -> Unit,
    val onDeleteClick: () -> Unit,
) : Lambda<Unit>(2) {

    /**
     * Must be called from composable code, as DeleteSurface does inside its Surface content.
     */
    @Composable
    operator fun invoke() {
        val horizontal: Alignment.Horizontal = Alignment.CenterHorizontally
        val columnModifier = Modifier.fillMaxWidth(1.0f)
        val verticalArrangement = Arrangement.Top
        Column(
            modifier = columnModifier,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontal
        ) {
            // The prompt gets 24dp padding on every side, which spaces it from the surface edges
            // and from the button row below.
            StyledText(
                text = stringResource(
                    id = R.string.prompt_delete_bookmark
                ),
                color = colorResource(
                    id = R.color.color_semantic186
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(24.dp)
            )
            // The row fills the column width at a fixed 52dp height, so centering it has no
            // visible effect because it is already full width.
            val rowModifier = Modifier
                .align(horizontal)
                .fillMaxWidth(1.0f)
                .height(52.dp)
            // The weighted buttons take up all of the row width, so this arrangement has no free
            // space left to place.
            val horizontalArrangement = Arrangement.Start
            // Buttons shorter than 52dp sit at the top of the row rather than centered in it.
            val verticalAlignment = Alignment.Top
            Row(
                modifier = rowModifier,
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = verticalAlignment
            ) {
                // Each button has weight 1, so the two split the row width equally. This one is
                // first, on the start side, and runs onDeleteClick.
                TextButton(
                    modifier = Modifier.weight(
                        weight = 1.0f,
                        fill = true
                    ),
                    content = { TextButtonContentLambda(this) },
                    onClick = { onDeleteClick() }
                )
                // Second button, on the end side, runs onCancelClick.
                TextButton(
                    modifier = Modifier.weight(
                        weight = 1.0f,
                        fill = true
                    ),
                    content = { SecondaryTextButtonContentLambda(this) },
                    onClick = { onCancelClick() }
                )
            }
        }
    }
}
