package app.ui.compose

import android.icu.text.BreakIterator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import kotlin.jvm.internal.Ref

/**
 * A text composable that ensures characters are not broken in the middle
 * while wrapping. The text will wrap at character boundaries only.
 *
 * @param text The text to display
 * @param modifier Modifier for the text
 * @param color Text color
 * @param fontSize Font size
 * @param fontWeight Font weight
 * @param textAlign Text alignment
 * @param maxLines Maximum number of lines
 */
@Composable
fun CharacterWrappedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.primary_text),
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight = FontWeight.W500,
    textAlign: TextAlign? = null,
    maxLines: Int = 1,
    separator: Char = '.',
    repeatCount: Int = 3
) {
    // Empty text skips the boundary scan and measurement, since there is nothing to split.
    if (text.isEmpty()) {
        StyledText(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign,
            maxLines = maxLines
        )
        return
    }

    // Shared with the measure policy, which updates it while measuring
    val availableWidth = Ref.IntRef()
    // With the defaults, '.' repeated 3 times gives "...".
    val repeatingPattern = separator.toString().repeat(repeatCount)
    // The text plus one trailing separator, for example "abc" becomes "abc.".
    val truncatedText = text + separator

    // Split text into characters to avoid breaking characters in the middle
    val characterIteratorJava = BreakIterator.getCharacterInstance()
    characterIteratorJava.setText(text)
    val characterBoundaries = mutableListOf<Int>()

    // This collects the end offset of each user-perceived character, excluding 0, so the last
    // entry equals text.length. For example, "ab" gives [1, 2].
    while (characterIteratorJava.next() != BreakIterator.DONE) {
        characterBoundaries.add(characterIteratorJava.current())
    }

    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = CharacterWrapMeasurePolicy(
            availableWidth = availableWidth,
            truncatedText = truncatedText,
            repeatCount = repeatCount,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign,
            text = text,
            repeatingPattern = repeatingPattern,
            maxLines = maxLines,
            characterBoundaries = characterBoundaries
        )
    )
}
