/*
 * Draws small badge labels in a row. statusRows chooses which of three fixed string resources to
 * show and passes each one to coloredLabel, which paints it on a rounded badge. Colors, strings
 * and sizes all come from app resources.
 */
package app.comic.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import app.ui.compose.StyledText

/**
 * Row of badges, one per enabled flag; the first two are followed by a 4dp gap.
 * The row itself is laid out with a plain [Modifier]; [modifier] is not applied.
 */
@Composable
fun statusRows(
    showStoryArc: Boolean,
    showMultiCharacter: Boolean,
    showIconMode: Boolean,
    modifier: Modifier,
) {
    // Dp.toSp divides by the font scale, so the text keeps the dimension's size whatever the
    // user's font scale is. The size is read once and shared by every label.
    val fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.badge_padding_medium).toSp() }
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (showStoryArc) {
            coloredLabel(
                text = stringResource(R.string.origin_badge_story_arc),
                fontSize = fontSize,
            )
            // A padded empty Spacer makes the 4dp gap. With only showStoryArc true, the row ends
            // in a trailing gap. With all three true, the row is label, 4dp, label, 4dp, label.
            Spacer(
                modifier = Modifier.padding(end = 4.dp),
            )
        }
        if (showMultiCharacter) {
            coloredLabel(
                text = stringResource(R.string.origin_badge_multi_character),
                fontSize = fontSize,
            )
            Spacer(
                modifier = Modifier.padding(end = 4.dp),
            )
        }
        if (showIconMode) {
            coloredLabel(
                text = stringResource(R.string.badge_icon_mode_selector),
                fontSize = fontSize,
            )
        }
    }
}

/**
 * One badge: a box with 2dp rounded corners in the badge background color, holding bold text in
 * the badge text color. The text is padded 4dp by 2dp, kept to one line and ellipsized when too
 * long. Its semantics leave descendants unmerged and take their properties from
 * SemanticsLabelSetter.updateDetailText.
 */
@Composable
fun coloredLabel(
    text: String,
    fontSize: TextUnit,
) {
    Box(
        modifier = Modifier
            .background(
                color = colorResource(R.color.badge_background),
                shape = RoundedCornerShape(2.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        StyledText(
            text = text,
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .semantics(mergeDescendants = false, properties = SemanticsLabelSetter.updateDetailText),
            color = colorResource(R.color.badge_text),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
