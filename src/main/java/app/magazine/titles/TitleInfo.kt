/*
 * Draws one tappable title row: an 80 dp thumbnail on the left, then the title name, the author
 * text and, when an episode is given, the episode name, with a divider underneath. The whole
 * column carries the click handler, so a tap anywhere on the row, the divider included, calls
 * onClick. Text sizes here use plain sp, unlike the nonScaledSp values in CoverImage and
 * MagazineInfo.
 */
package app.magazine.titles

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleClickable
import app.ui.compose.StyledText
import app.ui.compose.TextChip
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

@Composable
fun TitleInfo(title: Title, episode: Episode?, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.rippleClickable(onClick = { onClick?.invoke() })
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(start = 8.dp, end = 16.dp)
        ) {
            // Receives the title's thumbnail URL. The 4 dp vertical padding applied before the 80
            // dp size makes this slot 88 dp tall.
            TextChip(
                title.thumbnailImageUrl,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(80.dp)
            )

            Spacer(
                Modifier
                    .width(8.dp)
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(8.dp))
                // maxLines 1 with Ellipsis cuts a long title name to a single line that ends in an
                // ellipsis; the two text lines below follow the same rule.
                StyledText(
                    title.titleName,
                    color = colorResource(id = R.color.magazineList_categoryName),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = true
                        )
                    )
                )

                Spacer(Modifier.height(2.dp))
                StyledText(
                    title.authorText,
                    color = colorResource(id = R.color.magazineList_magazineIssue),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = true
                        )
                    )
                )

                // This gap stays even when episode is null, so the text column then ends with 2 dp
                // of empty space.
                Spacer(Modifier.height(2.dp))
                // With no episode, only the name and author lines appear.
                episode?.let {
                    StyledText(
                        it.episodeName,
                        color = colorResource(id = R.color.magazineList_magazineIssue),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = true
                            )
                        )
                    )
                }
            }
        }
        // The 96 dp start inset equals the row's 8 dp start padding plus the 80 dp thumbnail plus
        // the 8 dp spacer, so the divider starts under the text column instead of under the
        // thumbnail.
        Divider(modifier = Modifier.padding(start = 96.dp))
    }
}
