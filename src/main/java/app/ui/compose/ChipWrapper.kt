/*
 * Holds the arguments for one RoundedTextButton call and replays them when invoked as a
 * (Composer?, Int) function.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ChipWrapper(
	val text: String,
	val content: (() -> Unit)?,
	val modifier: Modifier,
	val enabled: Boolean,
	val weight: Float,
	val color: Long,
	val fullHeight: Boolean,
	val includeHorizontalContentPadding: Boolean,
	val noHeightExpansion: Boolean,
	val fullFocusVisibleZone: Boolean,
	val fontSize: Long
): Function2<Composer?, Int, Unit> {
	/**
	 * Both parameters are ignored, and every stored field is passed through by name unchanged.
	 */
	override fun invoke(p1: Composer?, p2: Int) {
		RoundedTextButton(
			text = text,
			content = content,
			modifier = modifier,
			enabled = enabled,
			weight = weight,
			color = color,
			fullHeight = fullHeight,
			includeHorizontalContentPadding = includeHorizontalContentPadding,
			noHeightExpansion = noHeightExpansion,
			fullFocusVisibleZone = fullFocusVisibleZone,
			fontSize = fontSize
		)
	}
}
