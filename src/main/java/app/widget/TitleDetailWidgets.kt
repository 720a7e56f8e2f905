/*
 * Two title-page composables that draw all their text through StyledText in the
 * title_detail_main_text_color resource. The episode row lays out a fixed-size thumbnail, a spacer
 * and a text column that takes the rest of the width. The ticket widget is a single bold
 * "owned/max" line.
 */
package app.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTicketInfo

/**
 * One episode row of the title page: thumbnail, name, and what reading it takes (free, its
 * points, or read already when it is in [viewedEpisodeList]).
 */
@Composable
fun TitleDetailEpisodeWidget(episode: Episode, viewedEpisodeList: List<Episode>, title: Title, modifier: Modifier = Modifier) {
    // One painter serves as both the loading placeholder and the error image, so a failed load
    // keeps the placeholder in place instead of leaving an empty box.
    val placeholder = painterResource(R.drawable.thumbnail_placeholder)
    // The padding comes after fillMaxWidth, so the row spans the full width while its content is
    // inset 16dp at the sides and 8dp at top and bottom.
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // 96 by 54 dp is a 16:9 box, and ContentScale.Crop fills it and trims whatever overflows
        // instead of letterboxing.
        AsyncImage(
            model = episode.thumbnailImageUrl,
            contentDescription = null,
            modifier = Modifier.size(96.dp, 54.dp),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives this column all the width left after the 96dp image and the 12dp
        // spacer, so a long name wraps within it, up to two lines.
        Column(Modifier.weight(1f)) {
            StyledText(text = episode.episodeName, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2,
                color = colorResource(R.color.title_detail_main_text_color))
            // The branches are checked in order, so a viewed episode shows the read label even
            // when it is free or paid. For example, point 30 and not viewed gives
            // common_point_value formatted with 30.
            val status = when {
                // Episodes are matched by episodeId rather than by object equality, so a
                // separately loaded copy of the same episode still counts as read.
                viewedEpisodeList.any { it.episodeId == episode.episodeId } -> stringResource(R.string.common_label_read_contents)
                episode.point == 0 -> stringResource(R.string.episode_badge_free)
                else -> stringResource(R.string.common_point_value, episode.point)
            }
            StyledText(text = status, fontSize = 11.sp, color = colorResource(R.color.title_detail_main_text_color))
        }
    }
}

/** The title ticket count beside the ticket icon: owned of at most [TitleTicketInfo.maxTicketNum]. */
@Composable
fun TitleDetailTicketInfoWidget(count: Int, ticketInfo: TitleTicketInfo) {
    // For example, count 3 with maxTicketNum 5 shows "3/5". The count is not clamped, so a value
    // above the maximum is shown as it is.
    StyledText(text = "$count/${ticketInfo.maxTicketNum}", fontSize = 12.sp, fontWeight = FontWeight.Bold,
        color = colorResource(R.color.title_detail_main_text_color))
}
