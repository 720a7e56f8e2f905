/*
 * Shows a titled section with a see-more action whose body is a horizontal row of comic
 * reservations. The item click and see-more callbacks pass straight through to the row and the
 * header.
 */
package app.event.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.SectionHeader
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicReservation

@Composable
fun ComicReservationComposable(
    comicReservationList: TrackedList<ComicReservation>,
    onClickItem: (ComicReservation) -> Unit,
    onNewComicInfoMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the row inside the header, not to the header itself.
    SectionHeader(
        headerText = stringResource(R.string.home_top_new_comic_info),
        actionText = stringResource(R.string.format_see_more),
        onAction = onNewComicInfoMore,
        content = {
            EventRowContent(modifier, comicReservationList, onClickItem)
        }
    )
}
