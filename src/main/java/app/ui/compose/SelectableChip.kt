/*
 * Draws a full-size clickable chip whose background shade depends on highlighted, with a purple
 * bold label and an optional up-arrow icon at the end. The click handling depends on selected and
 * hasAction. Selected chips show a ripple and unselected ones do not. With hasAction, the
 * interval-limited clickables receive tint.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.clickable.noRippleClickable
import app.clickable.noRippleWithIntervalClickable
import app.clickable.rippleWithIntervalClickable

/**
 * Composable body of a rounded button's surface.
 */
class SelectableChip(
	val selected: Boolean,
	val hasAction: Boolean,
	val tint: Long,
	val onClick: () -> Unit,
	val highlighted: Boolean,
	val boldLabel: Boolean,
	val label: String,
	val fontSize: TextUnit,
	val showIcon: Boolean,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		Box(
			modifier = (if(selected) {
				if(hasAction) Modifier.rippleWithIntervalClickable(tint, onClick = onClick)
				else Modifier.clickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = ripple(),
					enabled = highlighted,
					role = Role.Button,
					onClick = onClick
				)
			} else {
				if(hasAction) Modifier.noRippleWithIntervalClickable(tint, onClick = onClick)
				else Modifier.noRippleClickable(onClick)
			}).fillMaxSize().background(
				colorResource(
					if(highlighted) {
						R.color.purple_700_opacity_12
					} else {
						R.color.purple_700_opacity_4
					}
				),
				RectangleShape
			),
			contentAlignment = Alignment.Center
		) {
			// A bold-label chip is limited to one ellipsized line with horizontal padding; the
			// other branch has neither limit, but the label is still bold.
			if(boldLabel) StyledText(
				text = label,
				modifier = Modifier.padding(horizontal = 16.dp),
				color = colorResource(R.color.purple_700),
				fontSize = fontSize,
				fontWeight = FontWeight.Bold,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1
			) else StyledText(
				text = label,
				color = colorResource(R.color.purple_700),
				fontSize = fontSize,
				fontWeight = FontWeight.Bold
			)
			// The icon is drawn in the same Box, aligned to the end, so it can overlap a long
			// label.
			if(showIcon) Image(
				painter = painterResource(R.drawable.baseline_keyboard_arrow_up_24),
				contentDescription = null,
				modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp)
			)
		}
	}
}
