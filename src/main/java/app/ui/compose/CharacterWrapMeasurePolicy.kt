package app.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.internal.Ref

/**
 * CharacterWrappedText's measuring: the whole text when it fits in [maxLines] lines of the given
 * width, else the longest run of whole characters (ending at one of [characterBoundaries])
 * followed by [repeatingPattern] that fits.
 */
class CharacterWrapMeasurePolicy(
    private val availableWidth: Ref.IntRef,
    private val truncatedText: String,
    private val repeatCount: Int,
    private val color: Color,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight,
    private val textAlign: TextAlign?,
    private val text: String,
    private val repeatingPattern: String,
    private val maxLines: Int,
    private val characterBoundaries: List<Int>,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        availableWidth.element = constraints.maxWidth
        val limit = if (constraints.hasBoundedWidth) constraints.maxWidth.toLong() * maxLines else Long.MAX_VALUE
        // Each candidate is measured on one unbounded line and compared with the lines' total width.
        fun widthOf(candidate: String): Int = scope.subcompose("measure:$candidate") {
            StyledText(text = candidate, color = color, fontSize = fontSize, fontWeight = fontWeight, maxLines = 1, softWrap = false)
        }.first().measure(Constraints()).width
        var shown = text
        if (widthOf(text) > limit) {
            shown = repeatingPattern
            for (end in characterBoundaries.reversed()) {
                val candidate = text.substring(0, end) + repeatingPattern
                if (widthOf(candidate) <= limit) {
                    shown = candidate
                    break
                }
            }
        }
        val placeable = scope.subcompose("shown:$shown") {
            StyledText(text = shown, color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign, maxLines = maxLines)
        }.first().measure(constraints)
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}
