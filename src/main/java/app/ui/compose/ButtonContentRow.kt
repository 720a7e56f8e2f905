/*
 * Lays out a button's content as one row: an optional icon, then a spacer when there is both an
 * icon and a non-blank label, then the label drawn by StyledText with the given weight and
 * alignment.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

class ButtonContentRow(
    private val icon: Painter?,
    private val text: String,
    private val textPadding: PaddingValues?,
    private val textColor: Long,
    private val fontWeight: FontWeight?,
    private val textAlign: TextAlign?,
    private val flags: Int
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    /**
     * Neither the RowScope receiver nor the int argument is read; everything in the row comes from
     * captured fields.
     */
    override fun invoke(p1: RowScope, p2: Composer, p3: Int): Unit {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.e,
            verticalAlignment = Alignment.Companion.k
        ) {
            // With no icon, neither the icon nor the spacer is emitted, so the label sits alone at
            // the row's start.
            if (icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = null
                )
            }
            // Gap between the icon and a non-blank label
            if (icon != null && !text.isBlank()) {
                val paddingModifier = if (textPadding != null) {
                    Modifier.padding(textPadding)
                } else {
                    // Without explicit padding, the spacer's modifier comes from this call with 8
                    // dp as its first size and zero for the other three.
                    PaddingKt.j(Modifier, 8.dp, 0.dp, 0.dp, 0.dp, 14)
                }
                Spacer(paddingModifier)
            }
            // The field named textColor is what feeds fontSize here, so that long sets the label's
            // size.
            StyledText(
                text = text,
                fontSize = textColor,
                fontWeight = fontWeight,
                textAlign = textAlign
            )
        }
        return Unit
    }
}
