/*
 * Draws two tabs, one for episodes and one for comics, that switch the title screen between
 * content kinds. The caller owns the selection: it passes the current kind in contentType and gets
 * taps through onSelect, so the tabs keep no selection state of their own. Each tab works out its
 * background, icon tint, label color and font weight from whether contentType matches its own
 * kind. The comic tab also shows a SectionDivider marker when noticeInfo is present and either
 * AppUtil rental-window check passes for the title. There is no wrapping layout, so the tabs go
 * straight into the caller's layout scope.
 */
package app.ui.title

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import app.data.history.ContentKind
import app.ui.compose.StyledText
import app.util3.getTextSize
import app.util5.AppUtil
import app.comic.NoticeInfo
import com.calvotor.mage2.generated.model.Title
import java.util.Date

/**
 * The caller must update the value it passes as contentType inside onSelect, because selection
 * here comes only from that value and a tap changes nothing else.
 */
@Composable
fun TabSection(
    contentType: ContentKind,
    onSelect: (ContentKind) -> Unit,
    noticeInfo: NoticeInfo?,
    title: Title,
    publishDates: List<*>,
    now: Date
) {
    // One flag drives the background, tint, text color and weight, so all four change together.
    // Any kind other than EPISODE, including COMIC, leaves this tab unselected.
    val selectedEpisode = contentType == ContentKind.EPISODE

    // First tab (episodes)
    Tab(
        selected = selectedEpisode,
        onClick = remember(onSelect) {
            {
                // Keying remember on onSelect keeps the same click lambda across recompositions
                // until the callback itself changes, so Tab does not get a new onClick every time.
                onSelect(ContentKind.EPISODE)
            }
        },
        modifier = Modifier.background(if (selectedEpisode) colorResource(R.color.colorBtnPrimaryBkg) else colorResource(R.color.colorBtnDisabledBkg), RectangleShape),
        text = {
            // icon + text
            Row(
                modifier = Modifier.height(22.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription makes the icon decorative, and the label next to it
                // carries the meaning.
                Image(
                    painter = painterResource(R.drawable.tabicon_reserve_episode),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = if (selectedEpisode) {
                        // SrcIn keeps the drawable's alpha shape and paints it in the tint color,
                        // so the icon always matches the label color chosen below.
                        ColorFilter.tint(
                            colorResource(R.color.colorTabSelectedTextOnOrange),
                            BlendMode.SrcIn
                        )
                    }
                    else
                    {
                        ColorFilter.tint(
                            colorResource(R.color.colorTabUnselectedText),
                            BlendMode.SrcIn
                        )
                    }
                )
                // Start padding on an empty Spacer puts a 6dp gap between icon and label.
                Spacer(modifier = Modifier.padding(start=6.dp))

                // The selected tab uses Bold and the other uses Medium. Letter spacing follows the
                // theme's button style, so the label stays consistent with buttons.
                StyledText(
                    text = stringResource(R.string.title_content_type_episodes),
                    color = if (selectedEpisode) 
                        colorResource(R.color.colorTabSelectedTextOnOrange) 
                    else 
                        colorResource(R.color.colorTabUnselectedText),
                    fontSize = getTextSize(12),
                    fontWeight = if (selectedEpisode)
                        FontWeight.Bold
                    else
                        FontWeight.Medium,
                    letterSpacing = MaterialTheme.typography.button.letterSpacing
                )
            }
        }
    )

    // Second tab (コミック)
    val selectedComic = contentType == ContentKind.COMIC
    // This tab mirrors the episode tab, but with the comic icon, the comic label and an optional
    // marker.
    Tab(
        selected = selectedComic,
        onClick = remember(onSelect) { { onSelect(ContentKind.COMIC) } },
        modifier = Modifier.background(if (selectedComic) colorResource(R.color.colorBtnPrimaryBkg) else colorResource(R.color.colorBtnDisabledBkg), RectangleShape),
        text = {
            Row(
                modifier = Modifier.height(22.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.tabicon_reserve_comic),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = if (contentType == ContentKind.COMIC) {
                        ColorFilter.tint(
                            colorResource(R.color.colorTabSelectedTextOnOrange),
                            BlendMode.SrcIn
                        )
                    }
                    else
                    {
                        ColorFilter.tint(
                            colorResource(R.color.colorTabUnselectedText),
                            BlendMode.SrcIn
                        )
                    }
                )
                Spacer(modifier = Modifier.padding(start=6.dp))
                StyledText(
                    text = stringResource(R.string.title_content_type_comics),
                    color = if (contentType == ContentKind.COMIC) 
                        colorResource(R.color.colorTabSelectedTextOnOrange) 
                    else 
                        colorResource(R.color.colorTabUnselectedText),
                    fontSize = getTextSize(12),
                    fontWeight = if (contentType == ContentKind.COMIC) 
                        FontWeight.Bold 
                    else 
                        FontWeight.Medium,
                    letterSpacing = MaterialTheme.typography.button.letterSpacing
                )
                // Extra marker when either AppUtil check passes for this title
                if(noticeInfo != null) {
                    // When the title has no freeComicNoticeUpdated or latestComicPublishedDate, an
                    // empty string is passed in its place. The first check gets now, and the
                    // second gets titleId and publishDates. With ||, the second check runs only if
                    // the first one fails.
                    if (AppUtil.isWithinRentalWindow(
                                title.freeComicNoticeUpdated ?: "",noticeInfo,now )
                        ||
                        AppUtil.isComicWithinRentalWindow(
                            title.titleId,
                            title.latestComicPublishedDate ?: "",
                            publishDates,
                            noticeInfo
                        )
                    ) {
                        // This adds a 3dp gap between the comic label and the marker.
                        Spacer(modifier = Modifier.padding(start=3.dp))
                        // Inside the Row, this Column is measured after the icon and label, so
                        // fillMaxWidth takes the width that is left. The divider is then placed at
                        // its top-start corner.
                        Column (
                            modifier = Modifier.fillMaxWidth(fraction = 1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            SectionDivider()
                        }
                    }
                }
            }
        }
    )
}
