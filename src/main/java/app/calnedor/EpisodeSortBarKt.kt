/*
 * Draws a two-option sort control: an ascending label and a descending label separated by a short
 * vertical divider. The label that matches the current sortOrder is tinted primary and the other
 * new_primary_dark, so the bar only reflects state and never holds it. Taps go through
 * noRippleClickable to a SortOptionCallback built with 11 for ascending and 12 for descending.
 * Both callbacks wrap the same EpisodeSortAction passed in by the caller.
 */
package app.calnedor

import app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.clickable.noRippleClickable
import app.comic.EpisodeSortOrder
import app.home.titles.SortOptionCallback
import app.ui.compose.StyledText

/**
 * The caller's modifier is applied first, then full width and 16 dp horizontal by 15 dp vertical
 * padding.
 */
@Composable
fun EpisodeSortBar(
    sortOrder: EpisodeSortOrder,
    onSortChange: EpisodeSortAction,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click callback is remembered with onSortChange as its key, so recompositions reuse
        // the same object until a different action is passed; 11 is the value this label hands to
        // SortOptionCallback.
        StyledText(
            text = stringResource(R.string.sort_asc),
            color = if (sortOrder == EpisodeSortOrder.ASC) colorResource(R.color.primary) else colorResource(R.color.new_primary_dark),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.noRippleClickable(
                remember(onSortChange) { SortOptionCallback(11, onSortChange) }
            )
        )

        // Sizing the divider to 2 dp wide and 14 dp tall turns it into a short vertical separator
        // between the two labels.
        Divider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(14.dp)
                .width(2.dp)
        )

        // This label mirrors the ascending one, using DESC and 12. Both remembered callbacks share
        // the onSortChange key, so passing a new action rebuilds both.
        StyledText(
            text = stringResource(R.string.sort_desc),
            color = if (sortOrder == EpisodeSortOrder.DESC) colorResource(R.color.primary) else colorResource(R.color.new_primary_dark),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.noRippleClickable(
                remember(onSortChange) { SortOptionCallback(12, onSortChange) }
            )
        )
    }
}
