/*
 * Draws the delete button's label in DeleteCancelButtonsColumn: the label_coupon_delete string,
 * 14sp semibold in color211, centered, matching the cancel label in everything but the text.
 */
package app.ui.dialogs

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

object TextButtonContentLambda {

    @Composable
    operator fun invoke(scope: RowScope) {
        // With full width, center alignment places the label in the middle of the button's half of
        // the row.
        StyledText(
            text = stringResource(
                id = R.string.label_coupon_delete
            ),
            modifier = Modifier.fillMaxWidth(1.0f),
            color = colorResource(
                id = R.color.color211
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}
