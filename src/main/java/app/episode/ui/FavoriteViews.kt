/*
 * Builds an episode's action area. FavoriteIcon and CommentIcon each turn their flags into an
 * ActionIcon status, and EpisodeItem lays them out in a centered row above an EpisodeCard and an
 * optional ContentLinkCard. EpisodeItem passes isBookmarked as isBanned and isViewRestricted as
 * isAdult. Only the clickable states forward a click handler; every other state passes null.
 */
package app.episode.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.ActionIconType
import app.model.ContentType
import app.model.EpisodeInfo
import app.model.FavoriteStatus
import app.ui.episode.ActionIcon
import app.ui.episode.ContentLinkCard
import app.ui.episode.EpisodeCard

@Composable
fun FavoriteIcon(
    favoriteStatus: FavoriteStatus,
    favoriteCount: Int,
    isBanned: Boolean,
    isAdult: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Any status other than NONE counts as already favorited.
    val isFavoriting = favoriteStatus != FavoriteStatus.NONE

    when {
        // This case is checked first, so it overrides favorite status. For example, an ON status
        // with isAdult true still shows ONLY_READ_MAGAZINE_FAVORITE, with count 0 and no click.
        isBanned || isAdult -> {
            ActionIcon(
                status = ActionIconType.ONLY_READ_MAGAZINE_FAVORITE,
                count = 0,
                onClick = null,
                modifier = modifier
            )
        }
        // The count is shown but clicks are dropped, so an existing favorite cannot be sent again
        // from this icon.
        isFavoriting -> {
            ActionIcon(
                status = ActionIconType.ON_FAVORITE,
                count = favoriteCount,
                onClick = null,
                modifier = modifier
            )
        }
        else -> {
            // Only this branch forwards onClick, and only when the item is not banned, not adult
            // and status is NONE.
            ActionIcon(
                status = ActionIconType.OFF_FAVORITE,
                count = favoriteCount,
                onClick = onClick,
                modifier = modifier
            )
        }
    }
}

@Composable
fun CommentIcon(
    enabled: Boolean,
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (enabled) {
        // The wrapper lambda keeps the same instance while onClick stays the same, so ActionIcon
        // sees a stable handler across recompositions.
        ActionIcon(
            status = ActionIconType.ENABLE_COMMENT,
            count = count,
            onClick = remember(onClick) { { onClick() } },
            modifier = modifier
        )
    } else {
        // The count stays visible when comments are disabled; only the click is removed.
        ActionIcon(
            status = ActionIconType.DISABLE_COMMENT,
            count = count,
            onClick = null,
            modifier = modifier
        )
    }
}

@Composable
fun EpisodeItem(
    item: EpisodeInfo?,
    favoriteStatus: FavoriteStatus,
    favoriteCount: Int,
    commentCount: Int,
    isBookmarked: Boolean,
    isCommentEnabled: Boolean,
    isViewRestricted: Boolean,
    isFree: Boolean,
    onClick: (ContentType) -> Unit,
    onFavoriteClick: () -> Unit,
    onCommentClick: () -> Unit,
    onViewClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // isBookmarked disables the favorite action here, and it also gates the EpisodeCard
            // below.
            FavoriteIcon(
                favoriteStatus = favoriteStatus,
                favoriteCount = favoriteCount,
                isBanned = isBookmarked,
                isAdult = isViewRestricted,
                onClick = onFavoriteClick
            )

            Spacer(modifier = Modifier.width(24.dp))

            CommentIcon(
                enabled = isCommentEnabled,
                count = commentCount,
                onClick = onCommentClick
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Enabled only when both conditions hold: isFree true with isBookmarked true still gives a
        // disabled card.
        EpisodeCard(
            onClick = onViewClick,
            enabled = !isBookmarked && isFree
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Skipped for restricted views or a null item. Null titles become empty strings, so the
        // card never receives null.
        if (!isViewRestricted && item != null) {
            ContentLinkCard(
                type = ContentType.EPISODE,
                title = item.title ?: "",
                smallTitle = item.smallTitle ?: "",
                onClick = onClick
            )
        }
    }
}
