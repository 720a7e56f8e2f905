/*
 * Draws the top screen's today's titles section. SectionHeader gets its header and see-more texts
 * from string resources and wraps a LazyRow, which lays out one ThumbnailCard per title in data,
 * in list order.
 */
package topcompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.RecommendLayoutType
import app.ui.compose.SectionHeader
import app.ui.compose.ThumbnailCard
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import kotlinx.collections.immutable.ImmutableList

/**
 * The top screen's today's titles: a header with "see more" over one row of title thumbnails. A
 * tap passes the title.
 */
@Composable
fun TodayTitleComposable(
    data: ImmutableList<Title>,
    onItemClick: (Title) -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the LazyRow inside the header, not to SectionHeader itself, so
    // size or padding set by the caller affects only the row.
    SectionHeader(
        headerText = stringResource(R.string.top_header_text_today_title),
        actionText = stringResource(R.string.format_see_more),
        onAction = onMoreClick,
        content = {
            LazyRow(
                modifier = modifier.fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Items are addressed by index with no key, so a card is identified by its
                // position rather than by its title; an empty list draws no cards.
                items(data.size) { index ->
                    val title = data[index]
                    // Each card's lambda captures its own title, so a tap reports that card's
                    // Title to onItemClick.
                    ThumbnailCard.Content(
                        title.thumbnailImageUrl,
                        title.magazineCategory,
                        RecommendLayoutType.TOP_TODAY_TITLE,
                        onAction = { onItemClick(title) }
                    )
                }
            }
        }
    )
}
