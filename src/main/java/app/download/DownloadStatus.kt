package app.download

import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Magazine

/**
 * A magazine cover's download badge, as the purchased title page's volumes show theirs: saved,
 * the running task's progress (selection is the magazine's own, pendingIds holding its id),
 * waiting in the queue, else a download button that reports the magazine; nothing while the
 * delete icons are shown.
 */
@Composable
fun DownloadStatus(
    showDelete: Boolean,
    magazine: Magazine,
    selection: EpisodeSelection?,
    isDownloaded: Boolean,
    isInQueue: Boolean,
    onDeleteIconChange: () -> Unit,
    onClickMagazineDownload: (Magazine) -> Unit,
) {
    val textColor = colorResource(R.color.title_detail_main_text_color)
    when {
        isDownloaded -> StyledText(text = stringResource(R.string.purchased_downloaded), color = textColor, fontSize = 11.sp)
        selection != null && selection.pendingIds == magazine.magazineId ->
            StyledText(text = stringResource(R.string.purchased_download_progress, selection.target, selection.all), color = textColor, fontSize = 11.sp)
        isInQueue -> StyledText(text = stringResource(R.string.purchased_download_waiting), color = textColor, fontSize = 11.sp)
        !showDelete -> OutlinedButton(onClick = { onClickMagazineDownload(magazine) }) {
            StyledText(text = stringResource(R.string.purchased_download), fontSize = 11.sp)
        }
    }
}
