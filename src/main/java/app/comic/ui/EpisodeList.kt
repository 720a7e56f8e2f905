/*
 * Draws one tappable episode row: a full-width column holding a ripple-free surface with the
 * episode's content, followed by a divider. A tap sends an ItemTapped action with the row's list
 * index to the optional onAction callback. The download and delete-icon callbacks, along with the
 * viewed, local, waiting and selection data, go straight through to ItemContent unchanged.
 */
package app.comic.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.clickable.noRippleClickable
import com.calvotor.mage2.generated.model.Episode
import app.download.EpisodeSelection

/**
 * 各エピソードの行（エピソード中身）
 */
@Composable
fun EpisodeRow(
    episodeListIndex: Int,
    isFirstSectionEpisodeList: Boolean,
    displayEpisode: Episode,
    viewedEpisodeList: List<Episode>,
    localEpisodeIdList: List<Int?>,
    waitingEpisodeIdList: List<String>,
    episodeSelection: EpisodeSelection?,
    onAction: ((action: EpisodeRowAction, position: Int) -> Unit)?,
    onClickEpisodeDownLoad: (episode: Episode) -> Unit,
    onDeleteIconChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first; this Column always fills the width.
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Surface(
            modifier = Modifier.noRippleClickable {
                // A null onAction turns the tap into a no-op. The position reported is the given
                // episodeListIndex, not one worked out here, so the caller must keep it in line
                // with its own list.
                onAction?.invoke(
                    EpisodeRowAction.ItemTapped(
                        episode = displayEpisode,
                    ),
                    episodeListIndex,
                )
            }
        ) {
            ItemContent(
                item = displayEpisode,
                isFirstSection = isFirstSectionEpisodeList,
                episodeViewedList = viewedEpisodeList,
                episodeIdList = localEpisodeIdList,
                waitingEpisodeCommitIdList = waitingEpisodeIdList,
                episodeSelection = episodeSelection,
                onEpisodeDownLoadTapped = onClickEpisodeDownLoad,
                onDeleteIconChanged = onDeleteIconChange
            )
        }
        // Placed after the surface, so each row ends with its own separator.
        Divider()
    }
}
