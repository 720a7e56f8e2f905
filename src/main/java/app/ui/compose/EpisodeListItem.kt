/*
 * Draws one episode row: a bordered thumbnail, a middle column with the episode name, volume text
 * and comment count, and a trailing box that can hold a status icon and an action area. The single
 * isHighlighted flag switches the background, every text colour and the read-mark icon together.
 * isActionMode swaps the comment counter out and shows EpisodeActionArea instead, passing it flags
 * computed from the id lists and episodeState. This function attaches no click handling of its
 * own, and onClick and onAction reach only EpisodeActionArea.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.action.EpisodeActionArea
import app.collection.IdList
import app.state.EpisodeState
import app.unit.fontSizeOf
import app.util.AppUtils
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode

/**
 * A null highlightedIds, markedIds or episodeState means that no episode is selected, marked or
 * current. The action flags below fall back to false or null in that case.
 */
@Composable
fun EpisodeListItem(
    episode: Episode,
    isHighlighted: Boolean,
    showThumbnailBadge: Boolean,
    showThumbnailOverlay: Boolean,
    showStatusIcon: Boolean,
    modifier: Modifier = Modifier,
    isActionEnabled: Boolean = false,
    isActionMode: Boolean = false,
    highlightedIds: IdList? = null,
    markedIds: IdList? = null,
    episodeState: EpisodeState? = null,
    onAction: (Episode) -> Unit = {},
    onClick: () -> Unit = {},
) {
    // The highlighted and plain backgrounds pair with the highlighted and plain text colours
    // chosen below, so all of them must change together.
    val backgroundColor = colorResource(id = if (isHighlighted) R.color.episode_highlight_background else R.color.base_white)
    Row(
        modifier = modifier
            .background(color = backgroundColor, shape = RectangleShape)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.a,
        verticalAlignment = Alignment.j,
    ) {
        // Padding is applied before the border, so the 1dp border is drawn inside the 8dp start
        // inset rather than around it.
        Surface(
            modifier = Modifier
                .padding(start = 8.dp)
                .border(width = 1.dp, color = colorResource(id = R.color.thumbnail_border), shape = RectangleShape)
                .align(Alignment.k),
        ) {
            EpisodeThumbnail(episode, showThumbnailBadge, showThumbnailOverlay)
        }
        Spacer(modifier = Modifier.padding(start = 8.dp))
        // The weight lets this block take the width left between the thumbnail and the trailing
        // box. Long names then ellipsize instead of pushing the trailing box off the row.
        Row(
            modifier = Modifier.weight(1f, fill = true),
            horizontalArrangement = Arrangement.a,
            verticalAlignment = Alignment.j,
        ) {
            Column(
                modifier = Modifier.weight(1f, fill = true),
                verticalArrangement = Arrangement.c,
                horizontalAlignment = Alignment.m,
            ) {
                // With both minLines and maxLines set to 2, the name always fills two lines. A
                // one-line name gets the same row height as a wrapped one.
                AppText(
                    text = episode.episodeName,
                    modifier = Modifier.semantics { },
                    color = colorResource(id = if (isHighlighted) R.color.episode_highlight_text else R.color.primary_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.o,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                )
                Spacer(modifier = Modifier.padding(top = 2.dp))
                val comicVolume = episode.comicVolume
                // A null or empty comicVolume gives "". The AppText below is still composed, so
                // the volume line keeps its height either way.
                val volumeText = if (!comicVolume.isNullOrEmpty()) {
                    stringResource(id = R.string.episode_comic_volume_format).format(episode.comicVolume)
                } else {
                    ""
                }
                AppText(
                    text = volumeText,
                    modifier = Modifier.semantics { },
                    color = colorResource(id = if (isHighlighted) R.color.episode_highlight_text else R.color.secondary_text),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.padding(top = 3.dp))
                // The comment counter is hidden while the action area is shown.
                if (!isActionMode) {
                    Row(
                        horizontalArrangement = Arrangement.a,
                        verticalAlignment = Alignment.k,
                    ) {
                        Image(
                            painter = painterResource(id = if (isHighlighted) R.drawable.ic_episode_read_mark_highlighted else R.drawable.ic_episode_read_mark),
                            contentDescription = null,
                            modifier = Modifier.semantics { },
                        )
                        Spacer(modifier = Modifier.padding(start = 4.dp))
                        // A null commentNum shows empty text, but the read-mark icon next to it is
                        // still drawn.
                        val commentNum = episode.commentNum
                        AppText(
                            text = if (commentNum == null) "" else AppUtils.formatNumber(commentNum),
                            modifier = Modifier.semantics { },
                            color = colorResource(id = if (isHighlighted) R.color.episode_highlight_text else R.color.secondary_text),
                            fontSize = fontSizeOf(12),
                            fontWeight = FontWeight.o,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
        // If there is no status icon and no action mode, the box is empty and gets start 0dp and
        // end 8dp. If either one is shown, the padding grows to 8dp and 16dp. For example,
        // showStatusIcon=false with isActionMode=true gives 8dp and 16dp.
        Box(
            modifier = Modifier
                .align(Alignment.k)
                .padding(
                    start = if (!showStatusIcon && !isActionMode) 0.dp else 8.dp,
                    end = if (!showStatusIcon && !isActionMode) 8.dp else 16.dp,
                ),
            contentAlignment = Alignment.a,
        ) {
            // The status icon and the action area are separate checks. When both flags are true,
            // both are placed in the same Box at the same content alignment.
            if (showStatusIcon) {
                EpisodeStatusIcon(episode)
            }
            if (isActionMode) {
                // The shared episodeState is passed on only for the row whose episodeId matches
                // it. Every other row receives null.
                val isCurrent = episodeState != null && episode.episodeId == episodeState.episodeId
                val isMarked = markedIds?.contains(episode.episodeId) ?: false
                // isSelected depends only on whether any id in highlightedIds equals this
                // episode's id. The id that firstOrNull returns is not used beyond that null
                // check.
                val highlightedId = highlightedIds?.firstOrNull { it == episode.episodeId }
                EpisodeActionArea(
                    enabled = isActionEnabled,
                    episode = episode,
                    episodeState = if (isCurrent) episodeState else null,
                    isSelected = highlightedId != null,
                    isMarked = isMarked,
                    onClick = onClick,
                    onAction = onAction,
                )
            }
        }
    }
}
