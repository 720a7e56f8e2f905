/*
 * Draws a fixed-width clickable card with one row holding an icon, a text label and a remotely
 * loaded image. Non-episode cards also get a header and a divider. The status value chooses
 * between the two layouts and is also the argument passed back to the click callback through a
 * remembered CalneDorAction.
 */
package app.ui.episode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.clickable.rippleWithIntervalClickable
import app.data.history.ShareContentType
import app.ui.compose.AsyncImage
import app.ui.compose.StyledText

object EpisodeCard {
    /**
     * The title is used as the image URL and the subtitle as the row's text. If onClick is null, a
     * click does nothing.
     */
    @Composable
    fun showEpisode(
        status: ShareContentType,
        title: String,
        subtitle: String,
        onClick: ((ShareContentType) -> Unit)?,
        modifier: Modifier = Modifier
    ) {
        val isEpisode = status == ShareContentType.EPISODE
        // Both branches share the 228dp width and background. The episode card wraps its content
        // height, while every other status gets a 90dp minimum that leaves room for the header.
        // The click action is remembered with onClick and status as keys, so a new CalneDorAction
        // is built only when one of them changes.
        val m = if (isEpisode) modifier
            .width(228.dp)
            .wrapContentHeight()
            .background(colorResource(R.color.color_F5F5F5), RoundedCornerShape(4.dp))
            .rippleWithIntervalClickable(onClick = remember(onClick, status) { CalneDorAction(onClick, status, 0) })
        else modifier
            .width(228.dp)
            .heightIn(min = 90.dp)
            .background(colorResource(R.color.color_F5F5F5), RoundedCornerShape(4.dp))
            .rippleWithIntervalClickable(onClick = remember(onClick, status) { CalneDorAction(onClick, status, 1) })

        Column(
            modifier = m,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Non-episode cards get a header above the row
            if (!isEpisode) {
                StyledText(
                    text = stringResource(R.string.title_related_episode),
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.white),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // The 8dp gap and the white divider split the header text from the row below.
                Spacer(Modifier.height(8.dp))
                Divider(color = colorResource(R.color.white))
            }
            // The row's content adds up to the card width: 8dp of padding on each side plus an
            // icon of 20, a gap of 8, text of 84, a gap of 8 and an image of 92 gives 16 + 212 =
            // 228dp.
            Row(
                modifier = Modifier.heightIn(min = 62.dp).padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_cast),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(Modifier.width(8.dp))
                // The fixed 84dp width and the three-line limit make long subtitles end in an
                // ellipsis instead of pushing the image out of the row.
                StyledText(
                    text = subtitle,
                    modifier = Modifier.width(84.dp),
                    color = colorResource(R.color.white),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(Modifier.width(8.dp))
                // Loads the image from the title string into a 92 by 46dp box.
                AsyncImage(
                    urlString = title,
                    modifier = Modifier.width(92.dp).height(46.dp)
                )
            }
        }
    }
}
