/*
 * Lays out a centred column with a title, at most one "next" button, and then a row of comment,
 * favorite and share buttons. Each button only invokes the matching nullable handler on the
 * callbacks, so a null handler makes its click do nothing. Which next button appears, and which
 * share content type it reports, depend on isComic and on which of nextComic and nextEpisode is
 * present.
 */
package viewer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.history.FavoriteState
import app.data.history.ShareContentType
import app.viewer.callbacks.ViewerCallbacks
import app.viewer.item.InfoItem
import com.calvotor.mage2.R

/**
 * The viewer's last page: the next episode or volume, and the comment, favorite and share
 * buttons, each handed to the viewer through its adapter's handlers.
 */
@Composable
fun ViewerInfoPage(adapter: ViewerCallbacks, item: InfoItem) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.viewer_last_page_title))
        // Copied to locals so the null checks below smart-cast them for use inside the button
        // content lambdas.
        val nextComic = item.nextComic
        val nextEpisode = item.nextEpisode
        // A comic with a next volume gets the volume button. Otherwise any next episode gets the
        // episode button, which reports COMIC_EPISODE for a comic and EPISODE otherwise. Example:
        // isComic true, nextComic null and nextEpisode set gives the episode button with
        // COMIC_EPISODE. With neither present, no next button is drawn.
        if (item.isComic && nextComic != null) {
            Button(onClick = { adapter.onNextClick?.invoke(ShareContentType.COMIC) }) {
                Text(stringResource(R.string.viewer_next_volume, nextComic.volume))
            }
        } else if (nextEpisode != null) {
            Button(onClick = { adapter.onNextClick?.invoke(if (item.isComic) ShareContentType.COMIC_EPISODE else ShareContentType.EPISODE) }) {
                Text(stringResource(R.string.viewer_next_episode, nextEpisode.episodeName))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Comments are offered only where the episode has them switched on.
            if (!item.isComic && item.info?.commentStatus == 1) {
                OutlinedButton(onClick = { adapter.onCommentClick?.invoke() }) {
                    // A null comment count is shown as 0 after the label.
                    Text(stringResource(R.string.viewer_text_comment) + " " + (item.info.commentCount ?: 0))
                }
            }
            // An explicit favoriteStatus takes precedence over the point info's state. If both are
            // null, the button is enabled and shows the favorite label.
            val favorite = item.favoriteStatus ?: item.pointInfo?.favoriteState
            // Disabled once the state is FAVORITE, so this button cannot send the favorite click
            // again for a title already marked.
            OutlinedButton(onClick = { adapter.onFavoriteClick?.invoke() }, enabled = favorite != FavoriteState.FAVORITE) {
                Text(stringResource(if (favorite == FavoriteState.FAVORITE) R.string.viewer_already_favorite else R.string.viewer_favorite))
            }
            OutlinedButton(onClick = { adapter.onShareClick?.invoke() }) {
                Text(stringResource(R.string.viewer_share))
            }
        }
    }
}
