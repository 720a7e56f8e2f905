/*
 * Builds the contents of a lazy list for a weekly listing: a header with two clickable update-type
 * labels, an optional featured card for selectedWeekly, the titles laid out two per row, and one
 * more shared item at the end. The class is itself a function on LazyListScope, so an instance can
 * be passed wherever list content is expected, and each invoke emits the items in that fixed
 * order. The current updateType does two jobs: it highlights one header label, and it selects
 * which episode date feeds each card's label check.
 */
package app.compose

import com.calvotor.mage2.R
import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.data.history.NotificationType
import app.comic.NoticeInfo
import app.ralmetix.WeeklyPickupCard as WeeklyTitleCard
import android.util.TypedValue
import app.ui.compose.StyledText
import com.calvotor.mage2.generated.model.RalmeTix
import ui.extensions.validateExpiry

class WeeklyLazyListContent(
    private val selectedWeekly: RalmeTix?,
    private val weeklyTitles: List<RalmeTix>,
    private val updateType: NotificationType,
    private val onHeaderClick: (NotificationType) -> Unit,
    private val flags: Int,
    private val favoriteTitleIds: List<Int>?,
    private val titleChecker: TrackedList<NoticeInfo>,
    private val ranking: List<Int>?,
    private val onClick: (Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                val paidLabel = stringResource(R.string.update_type_title_paid)
                // The label that matches the current updateType gets the highlight color and the
                // other gets the dimmed one. Clicking only reports the type through onHeaderClick,
                // so the highlight moves only once the caller supplies a new updateType.
                val paidColor = if (updateType == NotificationType.LATEST_EPISODE_UPDATE) {
                    colorResource(R.color.magazine_category_in_text)
                } else {
                    colorResource(R.color.subheading_no_update_opacity)
                }
                StyledText(
                    text = paidLabel,
                    modifier = Modifier
                        .clickable { onHeaderClick(NotificationType.LATEST_EPISODE_UPDATE) },
                    color = paidColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                val dividerColor = colorResource(R.color.subheading_separator)
                // Converts 16 sp to whole pixels using the system display metrics, then back to
                // whole dp, so the separator follows the system font scale. With density 2 and
                // font scale 1.5 this gives 48 px and then 24 dp; at font scale 1 it stays 16 dp.
                val dividerHeight = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics).toInt() /
                        Resources.getSystem().displayMetrics.density).toInt()
                Divider(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 0.dp)
                        .height(dividerHeight.dp)
                        .width(1.dp),
                    color = dividerColor
                )
                val freeLabel = stringResource(R.string.update_type_title_free)
                val freeColor = if (updateType == NotificationType.FREE_EPISODE_UPDATE) {
                    colorResource(R.color.magazine_category_in_text)
                } else {
                    colorResource(R.color.subheading_no_update_opacity)
                }
                StyledText(
                    text = freeLabel,
                    modifier = Modifier
                        .clickable { onHeaderClick(NotificationType.FREE_EPISODE_UPDATE) },
                    color = freeColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        val title = selectedWeekly
        if (title != null) {
            // The date is chosen by mode, free or paid, and a null date is passed to the label
            // check as an empty string.
            val episodeUpdated = if (updateType == NotificationType.FREE_EPISODE_UPDATE) title.episodeFreeUpdated else title.episodePaidUpdated
            LazyColumn.item {
                // The featured card is shown with its fourth property set to 1
                val featuredTitle = title.copy(title.component1(), title.component2(), title.component3(), 1)
                // A null favorites or ranking list counts as no match rather than failing.
                val isFavoriteTitle = favoriteTitleIds?.any { it == title.titleId } ?: false
                // The label flag is set only when validateExpiry returns exactly 0.
                val isLabelTitle = validateExpiry(episodeUpdated.orEmpty(), title.titleId, titleChecker) == 0
                val isRankingTitle = ranking?.contains(title.titleId) ?: false
                val isFreeMode = updateType == NotificationType.FREE_EPISODE_UPDATE
                // Unlike the grid cards, this call passes the copied title and true as the second
                // argument.
                WeeklyTitleCard(
                    featuredTitle,
                    true,
                    isFavoriteTitle,
                    isLabelTitle,
                    isRankingTitle,
                    isFreeMode,
                    { onClick(it.titleId) },
                    Modifier.padding(top = 16.dp)
                )
            }
        }
        // Pairs the titles for the grid rows: five titles give rows of 2, 2 and 1, and an empty
        // list gives no rows. selectedWeekly is not filtered out of weeklyTitles, so it also
        // appears in the grid if the list holds it.
        val rows = weeklyTitles.chunked(2)
        for (rowGroup in rows) {
            // Each pair is its own lazy item, so rows are composed only as they scroll into view.
            LazyColumn.item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    for (title in rowGroup) {
                        // This repeats the featured card's flag computation for each title in the
                        // row.
                        val episodeUpdated = if (updateType == NotificationType.FREE_EPISODE_UPDATE) title.episodeFreeUpdated else title.episodePaidUpdated
                        val isFavoriteTitle = favoriteTitleIds?.any { it == title.titleId } ?: false
                        val isLabelTitle = validateExpiry(episodeUpdated.orEmpty(), title.titleId, titleChecker) == 0
                        val isRankingTitle = ranking?.contains(title.titleId) ?: false
                        val isFreeMode = updateType == NotificationType.FREE_EPISODE_UPDATE
                        WeeklyTitleCard(
                            title,
                            false,
                            isFavoriteTitle,
                            isLabelTitle,
                            isRankingTitle,
                            isFreeMode,
                            { onClick(it.titleId) },
                            Modifier
                                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                                .weight(1.0f, true)
                        )
                    }
                    // A lone card in the last row is matched by a spacer with the same padding and
                    // weight, so the card keeps half the width instead of stretching across the
                    // row.
                    if (rowGroup.size == 1) {
                        Spacer(modifier = Modifier.padding(horizontal = 4.dp).weight(1.0f, true))
                    }
                }
            }
        }
        // Because it is added after the grid, this is always the last item in the list.
        LazyColumn.item(content = DialogShownTracker.content)
    }
}
