/*
 * Draws one horizontal row of extra information for a Title: a support score, a favorite score and
 * a free-episode count. Each part is optional. The scores appear only when their display codes
 * resolve to DISPLAY through EnumUtils.findByCode, and the free count appears only when it is
 * positive. The scores sit at the start, and the free count is pushed to the far end.
 */
package app.ui.textfield

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.history.DisplayOption
import app.data.history.DisplayState as ConditionalOffContent
import app.ui.compose.StyledText
import app.util5.formatNumber
import com.calvotor.mage2.generated.model.Title
import app.util.EnumUtils

/** タイトル付帯情報（支援・お気に入り・無料話数）を描画 */
object TitleInfoRow {
    @Composable
    fun TitleContent(title: Title, modifier: Modifier) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The support code is looked up in DisplayState, imported here as
            // ConditionalOffContent, while the favorite code below uses DisplayOption. Any result
            // other than DISPLAY, a failed match included, leaves the block out.
            val supportDisplay =
                EnumUtils.findByCode(title.supportDisplay, ConditionalOffContent.values())
            if (supportDisplay == ConditionalOffContent.DISPLAY) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.ic_company_black_24dp), contentDescription = null)
                    Spacer(modifier = Modifier.width(4.dp))
                    // The 16 dp end padding separates the support block from the favorite block
                    // that may follow, and formatNumber turns the score into the text shown.
                    StyledText(
                        modifier = Modifier.padding(end = 16.dp),
                        text = title.supportScore.formatNumber(),
                        color = colorResource(id = R.color.textColorYellow),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
            val favoriteDisplay =
                EnumUtils.findByCode(title.favoriteDisplay, DisplayOption.values())
            if (favoriteDisplay == DisplayOption.DISPLAY) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.ic_favorite_black_24dp), contentDescription = null)
                    Spacer(modifier = Modifier.width(4.dp))
                    // Only 8 dp of end padding here, since this block is the last one before the
                    // free count or the end of the row.
                    StyledText(
                        modifier = Modifier.padding(end = 8.dp),
                        text = title.favoriteScore.formatNumber(),
                        color = colorResource(id = R.color.colorAccent),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
            if (title.freeEpisodeCount > 0) {
                // A weight of 1 takes all the spare width, so the free-episode label is
                // right-aligned. With a count of 0, neither the spacer nor the label is added, and
                // the scores stay left-aligned.
                Spacer(modifier = Modifier.weight(1f))
                // The string resource is used as a format pattern and the count is inserted into
                // it. String.format without a locale uses the default locale.
                StyledText(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = String.format(
                        stringResource(R.string.popup_title_list_episode_free),
                        title.freeEpisodeCount
                    ),
                    color = colorResource(id = R.color.text_blue),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
        }
    }
}
