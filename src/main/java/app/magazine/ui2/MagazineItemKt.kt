/*
 * Renders one magazine tile as a clickable, bordered column: the cover image fills a box with
 * download-status controls overlaid in its bottom-end corner, and the issue text sits below. The
 * download state is computed for each item by matching the magazine id against the id lists and
 * the optional episode selection. That state goes to DownloadStatus along with the two callbacks.
 * Accessibility labels come from the shared SemanticsLabelSetter instances.
 */
package app.magazine.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Magazine
import app.ui.compose.AsyncImage
import app.ui.compose.StyledText
import app.download.DownloadStatus
import kotlinx.collections.immutable.ImmutableList as b_2
import app.download.EpisodeSelection

@Composable
fun magazineItem(
    magazine: Magazine,
    localMagazineIdList: b_2<Int>,
    waitingMagazineIdList: b_2<Int>,
    episodeSelection: EpisodeSelection?,
    onClickItem: (Magazine) -> Unit,
    onClickMagazineDownLoad: (Magazine) -> Unit,
    onDeleteIconChange: () -> Unit,
    showDelete: Boolean,
    modifier: Modifier,
) {
    // Selected only when a selection exists and its pendingIds equals this magazine's id; a null
    // selection yields false.
    val isSelectedMagazine =
        episodeSelection != null && episodeSelection.pendingIds == magazine.magazineId
    // find returns the matching id or null, so this is an Int? that becomes a Boolean through the
    // null check passed to DownloadStatus; an empty list gives null.
    val isMagazineDownloaded = localMagazineIdList.find {
        it == magazine.magazineId
    }
    // True whenever the id is in the waiting list, even if it is also downloaded; both flags are
    // passed on separately.
    val isMagazineInQueue = waitingMagazineIdList.contains(
        element = magazine.magazineId,
    )
    // Only the tile the selection targets receives it and every other tile gets null, e.g. a
    // selection with pendingIds 12 reaches only the tile for id 12.
    val selection = if (isSelectedMagazine) episodeSelection else null
    Column(
        modifier = Modifier
            .clickable {
                onClickItem(magazine)
            }
            .semantics(
                properties = SemanticsLabelSetter.itemLabel,
            )
            .background(
                color = colorResource(R.color.base_white),
                shape = RectangleShape,
            )
            .fillMaxSize(
                fraction = 1.0f,
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.magazine_item_border),
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // BottomEnd alignment places the status column over the bottom-right of the cover, which
        // is drawn first.
        Box(
            modifier = Modifier.fillMaxSize(
                fraction = 1.0f,
            ),
            contentAlignment = Alignment.BottomEnd,
        ) {
            // Crop scales the cover to fill the box and cuts off the overflow rather than leaving
            // empty bands.
            AsyncImage(
                urlString = magazine.coverImageUrl,
                modifier = Modifier
                    .fillMaxSize(
                        fraction = 1.0f,
                    )
                    .semantics(
                        properties = SemanticsLabelSetter.coverLabel,
                    ),
                contentScale = ContentScale.Crop,
            )
            // The 4dp end and bottom padding keeps the status controls inset from the cover's
            // edges.
            Column(
                modifier = Modifier.padding(
                    end = 4.dp,
                    bottom = 4.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DownloadStatus(
                    showDelete = showDelete,
                    magazine = magazine,
                    selection = selection,
                    isDownloaded = isMagazineDownloaded != null,
                    isInQueue = isMagazineInQueue,
                    onDeleteIconChange = onDeleteIconChange,
                    onClickMagazineDownload = onClickMagazineDownLoad,
                )
            }
        }
        // Issue text has an 8dp start inset and no end inset, in 10sp semi-bold secondary colour.
        StyledText(
            text = magazine.issueText,
            modifier = Modifier
                .fillMaxSize(
                    fraction = 1.0f,
                )
                .padding(
                    start = 8.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 4.dp,
                )
                .align(
                    alignment = Alignment.CenterHorizontally,
                )
                .semantics(
                    properties = SemanticsLabelSetter.issueDateLabel,
                ),
            color = colorResource(R.color.secondary_text),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
