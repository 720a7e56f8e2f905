package app.comic.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.EpisodeSelection
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode

/** What an episode row reports to its list. */
sealed class EpisodeRowAction {
    /** The row was tapped: open the episode. */
    class ItemTapped(val episode: Episode) : EpisodeRowAction()
}

/**
 * An episode row's content on the purchased title page: thumbnail, name (marked when read) and the
 * episode's download state: saved when its id is in [episodeIdList], its progress while
 * [episodeSelection] downloads it, waiting while its id is queued in [waitingEpisodeCommitIdList],
 * else a download button. In free mode ([isFirstSection]) everything shown is already saved, so
 * the row shows no button.
 */
@Composable
fun ItemContent(
    item: Episode,
    isFirstSection: Boolean,
    episodeViewedList: List<Episode>,
    episodeIdList: List<Int?>,
    waitingEpisodeCommitIdList: List<String>,
    episodeSelection: EpisodeSelection?,
    onEpisodeDownLoadTapped: (Episode) -> Unit,
    onDeleteIconChanged: () -> Unit,
) {
    val textColor = colorResource(R.color.title_detail_main_text_color)
    val placeholder = painterResource(R.drawable.thumbnail_placeholder)
    val isSaved = item.episodeId in episodeIdList
    // A newly saved episode may enable the page's delete button.
    LaunchedEffect(isSaved) { if (isSaved) onDeleteIconChanged() }
    Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = item.thumbnailImageUrl, contentDescription = null, modifier = Modifier.size(96.dp, 54.dp),
            placeholder = placeholder, error = placeholder, contentScale = ContentScale.Crop)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            StyledText(text = item.episodeName, color = textColor, fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2)
            if (episodeViewedList.any { it.episodeId == item.episodeId }) {
                StyledText(text = stringResource(R.string.purchased_read), color = textColor, fontSize = 11.sp)
            }
        }
        when {
            isSaved -> StyledText(text = stringResource(R.string.purchased_downloaded), color = textColor, fontSize = 11.sp)
            episodeSelection != null && episodeSelection.successIds == item.episodeId ->
                StyledText(text = stringResource(R.string.purchased_download_progress, episodeSelection.target, episodeSelection.all),
                    color = textColor, fontSize = 11.sp)
            item.episodeId.toString() in waitingEpisodeCommitIdList ->
                StyledText(text = stringResource(R.string.purchased_download_waiting), color = textColor, fontSize = 11.sp)
            !isFirstSection -> OutlinedButton(onClick = { onEpisodeDownLoadTapped(item) }) {
                StyledText(text = stringResource(R.string.purchased_download), fontSize = 11.sp)
            }
        }
    }
}
