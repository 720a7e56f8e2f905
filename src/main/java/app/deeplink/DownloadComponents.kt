/*
 * Picks and draws the download control for a magazine, episode or comic detail in Compose.
 * DownloadActions checks its inputs in a fixed priority: completed or downloaded state first, then
 * a progress event, then the downloading flag. It hands off to DownloadPlaceholder,
 * DownloadProgress or DownloadButtons, each of which draws a 32.dp-padded circular Surface, so the
 * control keeps its footprint as it switches state.
 */
package app.deeplink

import androidx.compose.foundation.layout.p
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.DownloadCount
import app.download.DownloadEvent
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Magazine

@Composable
fun DownloadActions(
  isDownloaded: Boolean,
  selectedMagazine: Magazine? = null,
  selectedEpisode: Episode? = null,
  selectedComicDetail: ComicDetail? = null,
  progress: DownloadEvent?,
  isCompleted: Boolean,
  isDownloading: Boolean,
  onClick: () -> Unit = {},
  onClickMagazineDownLoad: (Magazine?) -> Unit = {},
  onClickEpisodeDownLoad: (Episode?) -> Unit = {},
  onClickComicDownLoad: (ComicDetail?) -> Unit = {},
) {
  // Completion wins over any progress event or downloading flag, so a finished item never shows a
  // ring.
  if (isCompleted || isDownloaded) {
    return DownloadPlaceholder()
  }
  if (progress != null) {
    // A finished download shows the placeholder and reports completion.
    if (progress.downloadedCount() > 0 && progress.downloadedCount() == progress.totalCount()) {
      DownloadPlaceholder()
      // Keyed on progress, so onClick runs once per distinct event rather than on every
      // recomposition.
      LaunchedEffect(progress) {
        onClick()
      }
      return
    }
    // A partial event, such as 3 of 10, shows the ring at 0.3.
    return DownloadProgress(progress = progress, showDropdown = selectedMagazine != null)
  }
  if (isDownloading) {
    // Covers the gap where a download has started but no event has arrived yet, so a ring appears
    // instead of the buttons.
    return DownloadProgress(
      progress = DownloadCount(0, 1),
      showDropdown = selectedMagazine != null,
    )
  }
  DownloadButtons(
    onClickMagazineDownLoad = onClickMagazineDownLoad,
    selectedMagazine = selectedMagazine,
    onClickEpisodeDownLoad = onClickEpisodeDownLoad,
    selectedEpisode = selectedEpisode,
    onClickComicDownLoad = onClickComicDownLoad,
    selectedComicDetail = selectedComicDetail,
  )
}

@Suppress("FunctionNaming")
@Composable
fun DownloadPlaceholder(modifier: Modifier = Modifier) {
  Surface(
    modifier = modifier.p(32.dp),
    shape = CircleShape,
  ) {
  }
}

@Suppress("FunctionNaming")
@Composable
fun DownloadProgress(
  progress: DownloadEvent,
  modifier: Modifier = Modifier,
  showDropdown: Boolean = false,
) {
  Surface(
    modifier = modifier.p(32.dp),
    shape = CircleShape,
    elevation = if (showDropdown) 0.dp else 4.dp,
  ) {
    CircularProgressIndicator(
      progress = if (progress.totalCount() > 0) {
        // Converting to Float first avoids integer division, which would give 0 for 3 of 12
        // instead of 0.25.
        progress.downloadedCount().toFloat() / progress.totalCount()
      } else {
        // A zero total would otherwise divide by zero and give NaN or Infinity.
        0f
      },
    )
  }
}

@Composable
fun DownloadButtons(
  onClickMagazineDownLoad: (Magazine?) -> Unit,
  selectedMagazine: Magazine?,
  onClickEpisodeDownLoad: (Episode?) -> Unit,
  selectedEpisode: Episode?,
  onClickComicDownLoad: (ComicDetail?) -> Unit,
  selectedComicDetail: ComicDetail?,
  modifier: Modifier = Modifier,
) {
  Surface(
    modifier = modifier.p(32.dp),
    shape = CircleShape,
    elevation = if (selectedMagazine != null) 0.dp else 4.dp,
  ) {
    IconButton(
      onClick = {
        when {
          selectedMagazine != null -> onClickMagazineDownLoad(selectedMagazine)
          selectedEpisode != null -> onClickEpisodeDownLoad(selectedEpisode)
          else -> onClickComicDownLoad(selectedComicDetail)
        }
      },
    ) {
    }
  }
}
