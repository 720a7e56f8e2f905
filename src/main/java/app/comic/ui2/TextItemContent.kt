/*
 * Shows one centred line of text from a string resource inside a lazy list item, in the secondary
 * text colour at 16 sp and medium weight. It adds 48 dp of top padding and the empty-text
 * accessibility label. The LazyItemScope receiver means it can only be called from inside a lazy
 * list item.
 */
package app.comic.ui2

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText

@Composable
fun LazyItemScope.TextItemContent() {
    // Modifier order matters here: padding comes before fillMaxWidth, so the 48 dp gap sits above
    // the full-width area, and the semantics label is attached to the same text element.
    StyledText(
        text = stringResource(id = R.string.no_works_hint),
        modifier = Modifier
            .padding(top = 48.dp)
            .fillMaxWidth(1.0f)
            .semantics(mergeDescendants = false, properties = SemanticsLabelSetter.emptyText),
        color = colorResource(id = R.color.text_secondary),
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
