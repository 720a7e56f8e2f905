/*
 * Builds the event section: it picks one or two grid rows from the screen width and the event
 * count, then puts the grid under a header whose action runs the given callback.
 */
package app.event.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.SectionHeader
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.EventInfo

@Composable
fun EventListComposable(
    eventList: TrackedList<EventInfo>,
    onItemClick: (EventInfo, Int) -> Unit,
    onClickHeaderRightButton: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One row while the events fit the screen width, two rows otherwise
    val rowEventCount = LocalConfiguration.current.screenWidthDp.let {
        // For example, at 700 dp wide five events fit in one row, but six fail every test and give
        // two rows; at 840 dp or more up to eight fit in one row.
        if ((it >= 840 && eventList.size <= 8) ||
            (it >= 600 && eventList.size <= 5) ||
            (it < 600 && eventList.size <= 3)
        )
            1
        else
            2
    }

    SectionHeader(
        headerText = stringResource(R.string.top_header_text_event),
        actionText = stringResource(R.string.format_see_more),
        onAction = onClickHeaderRightButton,
        content = {
            EventGridContent(modifier, (if (rowEventCount == 2) 300 else 158), rowEventCount, eventList, onItemClick)
        }
    )
}
