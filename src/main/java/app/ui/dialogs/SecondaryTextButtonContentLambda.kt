/*
 * Draws the cancel button's label in DeleteCancelButtonsColumn: the label_no string, 14sp semibold
 * in color211, centered.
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

/**
 * This is a stateless object, so every call site shares one instance.
 */
object SecondaryTextButtonContentLambda {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Filling the width lets TextAlign.Center center the label across the whole weighted
        // button, which is half the row, rather than within the text's own width.
        StyledText(
            text = stringResource(
                id = R.string.label_no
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
