/*
 * Renders one reservation as a grid cell: a bordered cover image with an optional label band, then
 * a one-line title and a one-line volume and date description. Tapping anywhere on the column
 * hands the same reservation back through onClickItem. Each part carries one of the test tags
 * declared above, so UI tests can find the cell and each of its pieces.
 */
package schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.testtag.TestTagDelegate
import app.util5.parseDate
import coil.compose.AsyncImage as RemoteImage
import app.ui.unit.nonScaledSp
import app.ui.compose.TabIconRes as DisplayMode
import app.ui.compose.TabIcon as MagazineLabel
import com.calvotor.mage2.R
import java.text.SimpleDateFormat
import java.util.Locale
import app.ui.compose.StyledText
import com.calvotor.mage2.generated.model.ComicReservation

// The delegate derives each tag from the property name.
private val newComicScheduleListItem: String by TestTagDelegate
private val newComicScheduleListItemThumbnail: String by TestTagDelegate
private val newComicScheduleListItemTitleName: String by TestTagDelegate
private val newComicScheduleListItemDescription: String by TestTagDelegate

/**
 * colorResId only colors the description line; the title color is fixed by its own resource.
 */
@Composable
fun ComicScheduleItem(
    comicReservation: ComicReservation,
    onClickItem: (ComicReservation) -> Unit,
    modifier: Modifier = Modifier,
    colorResId: Int = R.color.comic_schedule_description_text
) {
    // The click target spans the whole column, cover and both text lines, and passes the
    // reservation object itself, so the caller gets every field rather than just an id.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClickItem(comicReservation) }
            .semantics { testTag = newComicScheduleListItem }
    ) {
        // aspectRatio sets width to height as 2 to 3 from the available width, e.g. a 90dp-wide
        // cell gives a 135dp-tall cover; the 1dp border is drawn around this box, not around the
        // image.
        Box(
            modifier = Modifier
                .aspectRatio(0.6666667f)
                .fillMaxWidth()
                .border(1.dp, colorResource(R.color.thumbnail_border), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // The image is given no content description, so the title line below is the only text
            // naming the reservation.
            RemoteImage(
                comicReservation.coverImageUrl,
                null,
                Modifier
                    .align(Alignment.Center)
                    .semantics { testTag = newComicScheduleListItemThumbnail },
                alignment = Alignment.Center
            )
            // Magazine label band across the bottom of the cover
            when (comicReservation.magazineCategory) {
                1 -> Box(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(colorResource(R.color.comic_schedule_label_background), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    MagazineLabel(1, DisplayMode.NEW_COMIC_SCHEDULE, Modifier.size(72.dp, 8.dp).align(Alignment.Center))
                }
                47 -> Box(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(colorResource(R.color.comic_schedule_label_background_alt), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    MagazineLabel(47, DisplayMode.NEW_COMIC_SCHEDULE, Modifier.size(24.dp, 8.dp).align(Alignment.Center))
                }
            }
        }
        // A Spacer with 8dp top padding takes 8dp of height, so it works as the vertical gap
        // between cover and title.
        Spacer(Modifier.padding(top = 8.dp))
        // The title is cut to one line with an ellipsis, so long names do not make some cells
        // taller than others in a grid row.
        StyledText(
            text = comicReservation.titleName,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTag = newComicScheduleListItemTitleName },
            color = colorResource(R.color.comic_schedule_title_text),
            fontSize = 12.nonScaledSp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(Modifier.padding(top = 4.dp))
        // When parseDate gives null the date becomes an empty string and the description is still
        // shown; otherwise the month and day print without leading zeros, so month 3 and day 5
        // give 3/5, not 03/05. The formatter uses the device's default time zone.
        val startDate = parseDate(comicReservation.startTime)?.let { SimpleDateFormat("M/d", Locale.JAPAN).format(it) } ?: ""
        // The volume and the formatted date fill the string resource's placeholders in that order.
        StyledText(
            text = stringResource(R.string.comic_schedule_item_format, comicReservation.volume, startDate),
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTag = newComicScheduleListItemDescription },
            color = colorResource(colorResId),
            fontSize = 10.nonScaledSp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
