/*
 * Renders one episode as a row: a 120 by 60 dp thumbnail with an optional up label and bonus
 * strip, a text column with the name, an optional comic volume and an optional comment count, and
 * a trailing badge. episodeItem draws the row and takes clicks only when
 * EpisodeChecks.isPurchasable accepts the episode. episodeListItem places that row in a Box, with
 * an optional checkbox over its start padding and a divider along the bottom. isRead switches the
 * background, text colors and comment icon throughout, and the top-level test tags mark each part.
 */
package app.calnedor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleWithIntervalClickable as clickableWithInterval
import com.calvotor.mage2.R
import com.moloco.sdk.internal.publisher.EpisodeChecks
import com.calvotor.mage2.generated.model.Episode
import app.ui.compose.StyledText as AppText
import ui.EpisodeBadge as ItemContent
import coil.compose.AsyncImage as SafeAsyncImage
import java.text.NumberFormat
import app.ui.title.EpisodeClickLambda
import app.testtag.TestTagDelegate

/**
 * TestTagDelegate supplies each tag value, and the composables below attach these values with
 * testTag.
 */
internal val episodeNameTextTestTag by TestTagDelegate
internal val episodeComicVolumeTextTestTag by TestTagDelegate
internal val episodeCommentNumTestTag by TestTagDelegate
internal val episodeBonusAreaTestTag by TestTagDelegate
internal val episodeUpLabelTestTag by TestTagDelegate
internal val episodeBadgeTestTag by TestTagDelegate
internal val episodeThumbnailTestTag by TestTagDelegate
internal val episodeCheckBox by TestTagDelegate
internal val episodeItemRoot by TestTagDelegate

@Composable
fun episodeItem(
    episode: Episode,
    isRead: Boolean,
    showUpLabel: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // This single check decides whether the row accepts clicks, and episodeListItem repeats the
    // same check to decide on its checkbox.
    val clickEnabled = EpisodeChecks.isPurchasable(episode)
    val onClickState = remember(onClick) {
        { onClick() }
    }

    // The click modifier comes first, so the clickable area includes the background and the 23,
    // 12, 16 and 12 dp padding applied after it. 100L is passed as its interval argument.
    Row(
        modifier
            .clickableWithInterval(100L, clickEnabled, onClick = onClickState)
            .background(colorResource(if (isRead) R.color.episode_highlight_background else R.color.base_white), RectangleShape)
            .padding(start = 23.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The border and placeholder color sit behind the image, so they show wherever the image
        // has not drawn, such as before the URL has loaded.
        Box(
            Modifier
                .width(120.dp)
                .height(60.dp)
                .border(1.dp, colorResource(R.color.thumbnail_border), RectangleShape)
                .background(colorResource(R.color.image_placeholder_background), RectangleShape)
        ) {
            SafeAsyncImage(
                episode.thumbnailImageUrl,
                null,
                Modifier
                    .width(120.dp)
                    .height(60.dp)
                    .testTag(episodeThumbnailTestTag),
            )
            // The up label overlays the thumbnail's top-start corner at 32 dp.
            if (showUpLabel) {
                Image(
                    painterResource(R.drawable.label_up_small),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.TopStart)
                        .testTag(episodeUpLabelTestTag),
                )
            }
            // The bonus strip is drawn only when bonusPoint is positive, so 0 or a negative value
            // leaves the thumbnail bare. The strip spans the box width and is 16 dp tall along the
            // bottom edge.
            if (episode.bonusPoint > 0) {
                Row(
                    Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(colorResource(R.color.episode_bonus_area_background), RectangleShape)
                        .testTag(episodeBonusAreaTestTag),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.drawable.ic_bonus_label), contentDescription = null)
                    Spacer(Modifier.width(4.dp))
                    AppText(
                        text = stringResource(R.string.episode_bonus_label),
                        color = colorResource(R.color.episode_bonus_label_text),
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                    )
                }
            }
        }

        Spacer(Modifier.width(8.dp))

        // Weight 1f gives the text column all the width left after the thumbnail, the spacers and
        // the trailing badge.
        Column(modifier = Modifier.weight(1f)) {
            // minLines and maxLines of 2 keep the name block two lines tall. A one-line name still
            // takes the same height, and a longer name ends in an ellipsis.
            AppText(
                text = episode.episodeName,
                modifier = Modifier.testTag(episodeNameTextTestTag),
                color = colorResource(if (isRead) R.color.episode_highlight_text else R.color.primary_text),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
            )
            val comicVolume = episode.comicVolume
            // A null comicVolume drops both the 6 dp spacer and the text. Otherwise the value
            // fills the format from R.string.episode_comic_volume_format.
            if (comicVolume != null) {
                Spacer(Modifier.height(6.dp))
                AppText(
                    text = String.format(stringResource(R.string.episode_comic_volume_format), comicVolume),
                    modifier = Modifier.testTag(episodeComicVolumeTextTestTag),
                    color = colorResource(if (isRead) R.color.episode_highlight_text else R.color.secondary_text),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            val commentNum = episode.commentNum
            // A null commentNum omits the whole count row, including its 4 dp spacer.
            if (commentNum != null) {
                val count = commentNum.toInt()
                Spacer(Modifier.height(4.dp))
                Row(
                    Modifier.testTag(episodeCommentNumTestTag),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(if (isRead) R.drawable.ic_episode_read_mark_highlighted else R.drawable.ic_episode_read_mark),
                        contentDescription = null,
                    )
                    Spacer(Modifier.width(4.dp))
                    // The number instance uses the default locale, so digit grouping follows it;
                    // for example, 12345 shows as 12,345 under a US locale.
                    AppText(
                        text = NumberFormat.getNumberInstance().format(count),
                        color = colorResource(if (isRead) R.color.episode_highlight_text else R.color.secondary_text),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        Spacer(Modifier.width(10.dp))

        // The badge is called with ignoreTicket = true, and the 10 dp spacer before it keeps it
        // apart from the text column.
        ItemContent(episode, ignoreTicket = true)
    }
}

@Composable
fun episodeListItem(
    episode: Episode,
    isRead: Boolean,
    showUpLabel: Boolean,
    isChecked: Boolean,
    callback: EpisodeListCallback,
    modifier: Modifier,
) {
    // CenterStart alignment lets the checkbox overlay the row's left edge. With its 11 dp start
    // padding, the checkbox starts within the row's own 23 dp start padding.
    Box(modifier, contentAlignment = Alignment.CenterStart) {
        // The click handler is an EpisodeClickLambda built from the callback, the episode and 1,
        // and episodeItem then wraps it in its remembered lambda.
        episodeItem(
            episode = episode,
            isRead = isRead,
            showUpLabel = showUpLabel,
            onClick = EpisodeClickLambda({ callback(it) }, episode, 1),
            modifier = Modifier
                .fillMaxWidth()
                .testTag(episodeItemRoot),
        )
        // The same EpisodeChecks.isPurchasable(episode) result also enables the row click in episodeItem, so the
        // checkbox appears only on rows that accept clicks.
        if (EpisodeChecks.isPurchasable(episode)) {
            EpisodeCheckBox(
                isChecked,
                Modifier
                    .padding(start = 11.dp)
                    .testTag(episodeCheckBox),
            )
        }

        // Because it is aligned to the bottom center, the divider overlays the bottom of the row
        // instead of adding height below it.
        Divider(Modifier.align(Alignment.BottomCenter))
    }
}
