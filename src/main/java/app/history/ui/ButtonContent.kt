/*
 * Draws one tab cell: a full-width box that exposes its selected state to accessibility with the
 * Tab role, runs the caller's click handler, and centers a bold 12sp label.
 */
package app.history.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import com.calvotor.mage2.R

/**
 * Selectable tab-like button of 44dp height; the label color follows the selection state.
 */
@Composable
fun ButtonContentOnClick(
    modifier: Modifier,
    selected: Boolean,
    ripple: Indication,
    onClick: () -> Unit,
    text: String
) {
    // The caller's modifier comes first in the chain, so a fixed height it sets wins over the 44dp
    // one. The background is applied before selectable, so the caller's indication draws over the
    // white fill. The interaction source is remembered so it persists across recompositions.
    Box(
        modifier = modifier
            .height(44.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.history_popup_guide_white_1), RectangleShape)
            .selectable(
                selected = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple,
                role = Role.Tab,
                onClick = onClick
            )
    ) {
        // Text, modifier, color and size are passed by position; only fontWeight is named.
        StyledText(
            text,
            Modifier.align(Alignment.Center),
            if (selected) colorResource(R.color.history_orange_2) else colorResource(R.color.black),
            12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
