package app.comic.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleWithIntervalClickable
import app.core.ComicBundle
import app.download.EpisodeSelection
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail

/**
 * A row of up to three bought volumes on the purchased title page (item is a ComicBundle); an
 * empty slot keeps its width. A tap on a cover reports (index, volume) to onItemClick; each volume
 * shows its download state as the episode rows do (saved in downloadedIds, its progress while
 * selection downloads it (failedIds holds a volume's id), waiting in waitingIds, else a download
 * button that reports the volume to onItemSelected; none in free mode, isEditing).
 */
@Composable
fun ComicRowLayout(
    index: Int,
    item: Any?,
    modifier: Modifier?,
    isEditing: Boolean,
    downloadedIds: List<Int>,
    waitingIds: List<Int>,
    selection: Any?,
    onItemClick: (Any?, Any?) -> Any?,
    onItemSelected: (Any?) -> Any?,
) {
    val row = item as ComicBundle
    Row((modifier ?: Modifier).fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 0.dp)) {
        for (comic in listOf(row.first, row.second, row.third)) {
            Column(Modifier.weight(1f).padding(4.dp)) {
                if (comic != null) {
                    VolumeCard(index, comic, isEditing, downloadedIds, waitingIds, selection as EpisodeSelection?, onItemClick, onItemSelected)
                } else {
                    Spacer(Modifier.fillMaxWidth())
                }
            }
        }
    }
}

@Composable
private fun VolumeCard(
    index: Int,
    comic: ComicDetail,
    isEditing: Boolean,
    downloadedIds: List<Int>,
    waitingIds: List<Int>,
    selection: EpisodeSelection?,
    onItemClick: (Any?, Any?) -> Any?,
    onItemSelected: (Any?) -> Any?,
) {
    val textColor = colorResource(R.color.title_detail_main_text_color)
    val placeholder = painterResource(R.drawable.thumbnail_placeholder)
    AsyncImage(model = comic.coverImageUrl, contentDescription = null,
        modifier = Modifier.fillMaxWidth().aspectRatio(0.7f).rippleWithIntervalClickable(onClick = { onItemClick(index, comic) }),
        placeholder = placeholder, error = placeholder, contentScale = ContentScale.Crop)
    StyledText(text = comic.volume, color = textColor, fontSize = 12.sp, maxLines = 1)
    when {
        comic.comicId in downloadedIds -> StyledText(text = stringResource(R.string.purchased_downloaded), color = textColor, fontSize = 11.sp)
        selection != null && selection.failedIds == comic.comicId ->
            StyledText(text = stringResource(R.string.purchased_download_progress, selection.target, selection.all), color = textColor, fontSize = 11.sp)
        comic.comicId in waitingIds -> StyledText(text = stringResource(R.string.purchased_download_waiting), color = textColor, fontSize = 11.sp)
        !isEditing -> OutlinedButton(onClick = { onItemSelected(comic) }) {
            StyledText(text = stringResource(R.string.purchased_download), fontSize = 11.sp)
        }
    }
}
