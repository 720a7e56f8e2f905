/*
 * Draws one volume entry as a column holding a tappable row and a divider below it. The row holds
 * the cover, a text column with the name and price, and action buttons under the price. The badge,
 * isTrialReading and reservationPoint of the given ComicDetail decide which price text and buttons
 * appear. Every button passes that same ComicDetail to one of four callbacks, and all of them are
 * drawn by the private ComicButton.
 */
package app.comic.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleWithIntervalClickable
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail

/**
 * One volume's row: cover, name and price; a tap opens the volume's page. Its buttons follow the
 * volume's badge (1 to buy, 2 free, 3 bought, 4 and 5 reservable and reserved): read or buy, a
 * sample when [ComicDetail.isTrialReading] is set, and reserve when it has a reservation point.
 * [comicStatusList] and [comicFavoriteMap] are the volume list's download and favourite state,
 * which the row doesn't show.
 */
@Composable
fun ComicListItem(
    comic: ComicDetail,
    comicStatusList: List<*>?,
    comicFavoriteMap: Map<*, *>?,
    onClickComicDetail: (ComicDetail) -> Unit,
    onClickTrialReading: (ComicDetail) -> Unit,
    onClickComicLaunchViewer: (ComicDetail) -> Unit,
    onClickReservationButton: (ComicDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same placeholder is used while loading and on error, so a missing or broken cover URL
    // still fills the 60×86 dp slot.
    val placeholder = painterResource(R.drawable.thumbnail_placeholder)
    val textColor = colorResource(R.color.title_detail_main_text_color)
    Column(modifier.fillMaxWidth()) {
        // The click modifier comes before the padding, so the whole padded, full-width row opens
        // the detail, not just the cover or the text.
        Row(
            Modifier.fillMaxWidth().rippleWithIntervalClickable(onClick = { onClickComicDetail(comic) }).padding(16.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Crop fills the fixed 60×86 dp box and cuts away whatever doesn't match its aspect
            // ratio.
            AsyncImage(model = comic.coverImageUrl, contentDescription = null, modifier = Modifier.size(60.dp, 86.dp),
                placeholder = placeholder, error = placeholder, contentScale = ContentScale.Crop)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives this column all width left after the 60 dp cover and the 12 dp
            // spacer, so a long name wraps to at most two lines instead of pushing the row wider.
            Column(Modifier.weight(1f)) {
                StyledText(text = comic.comicName, fontSize = 13.sp, fontWeight = FontWeight.Bold, color = textColor, maxLines = 2)
                // Badge 2 or 3 shows a label instead of a number. Every other badge, including 4,
                // 5 and unknown values, shows points, preferring discountPoint when it isn't null:
                // point 300 with discountPoint 150 shows 150.
                val price = when (comic.badge) {
                    2 -> stringResource(R.string.episode_badge_free)
                    3 -> stringResource(R.string.common_badge_purchased)
                    else -> stringResource(R.string.common_point_value, comic.discountPoint ?: comic.point)
                }
                StyledText(text = price, fontSize = 11.sp, color = textColor)
                Row {
                    // The sample needs isTrialReading to be exactly 1 and is hidden once the
                    // volume is bought (badge 3). It is placed before the main button.
                    if (comic.isTrialReading == 1 && comic.badge != 3) {
                        ComicButton(stringResource(R.string.title_detail_read_trial)) { onClickTrialReading(comic) }
                    }
                    // A badge outside 1 to 5 adds no main button, so such a row shows at most the
                    // sample button.
                    when (comic.badge) {
                        // Badge 1 uses the same viewer callback as badges 2 and 3; only the label
                        // tells buying apart from reading here.
                        1 -> ComicButton(stringResource(R.string.button_buy)) { onClickComicLaunchViewer(comic) }
                        2, 3 -> ComicButton(stringResource(R.string.common_label_read_contents)) { onClickComicLaunchViewer(comic) }
                        // Without a reservationPoint, a reservable or reserved volume gets no
                        // button at all.
                        4, 5 -> if (comic.reservationPoint != null) {
                            // Badge 5 gets the check label and badge 4 the reserve label; both
                            // report to the same reservation callback.
                            val label = if (comic.badge == 5) R.string.label_series_reserve_reserve_check else R.string.label_series_reserve_reserve
                            ComicButton(stringResource(label)) { onClickReservationButton(comic) }
                        }
                    }
                }
            }
        }
        // The divider sits outside the clickable row, so taps on it open nothing.
        Divider()
    }
}

/**
 * The end padding spaces buttons that share the row, and the top padding separates them from the
 * price line.
 */
@Composable
private fun ComicButton(label: String, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.padding(end = 8.dp, top = 4.dp)) {
        StyledText(text = label, fontSize = 11.sp)
    }
}
