/*
 * Draws the header row for an episode group. The row is 40dp tall and clickable with no ripple. It
 * shows a checkbox when the group is available, or a blank space of equal width, followed by a
 * one-line bold title. Clicking reports the group's name, which may be null.
 */
package app.calnedor

import app.R
import app.clickable.noRippleWithIntervalClickable
import app.testtag.TestTagDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText

/**
 * Each tag's string comes from TestTagDelegate, and tests use these tags to find the row, checkbox
 * and text.
 */
val episodeHeaderCheckboxTestTag: String by TestTagDelegate
val episodeHeaderTextTestTag: String by TestTagDelegate
val episodeHeaderRootTestTag: String by TestTagDelegate

@Composable
internal fun EpisodeHeaderContent(
    episodeName: String?,
    isSelected: Boolean,
    isAvailable: Boolean,
    onClick: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on onClick and episodeName, the lambda is rebuilt only when one of them changes.
    val headerClick = remember(onClick, episodeName) {
        { onClick(episodeName) }
    }

    // The click comes before the padding, so the whole 40dp row reacts, padding included. The
    // background also comes before the padding, so the gray fills the full width.
    val headerModifier = modifier.noRippleWithIntervalClickable(onClick = headerClick)
        .height(40.dp)
        .fillMaxWidth(1f)
        .background(colorResource(R.color.gray5), RectangleShape)
        .padding(horizontal = 11.dp)

    Row(
        modifier = headerModifier.testTag(episodeHeaderRootTestTag),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isAvailable) {
            EpisodeCheckBox(isSelected, Modifier.testTag(episodeHeaderCheckboxTestTag))
        } else {
            // This takes the checkbox's place, so the title starts at the same offset as long as
            // the checkbox is 24dp wide.
            Spacer(Modifier.size(24.dp))
        }
        Spacer(Modifier.size(10.dp))

        // A null name falls back to the unknown-magazine text. Otherwise format puts the name into
        // the title template's placeholder.
        val headerTitle = if (episodeName != null) {
            stringResource(R.string.popular_item_header_title).format(episodeName)
        } else {
            stringResource(R.string.popular_item_header_unknown_magazine)
        }

        StyledText(
            headerTitle,
            Modifier.testTag(episodeHeaderTextTestTag),
            colorResource(R.color.white3),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle.Default,
        )
    }
}
