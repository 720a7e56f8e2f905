/*
 * Renders one title as a list row. A thumbnail block sits on the left. A text column beside it
 * holds the name, the short introduction, the campaign line and a right-aligned row of support and
 * favorite counts. A divider closes the row. Only the inner row reacts to taps, and it passes the
 * whole Title to onClickItem through noRippleWithIntervalClickable. The count icons and numbers
 * are always laid out and only made transparent when their display value is not positive, so every
 * row keeps the same layout whatever those flags hold.
 */
package app.comic.ui2

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleWithIntervalClickable
import app.ui.compose.LabeledBlock
import app.ui.compose.StyledText
import com.calvotor.mage2.generated.model.Title
import java.text.NumberFormat

@Composable
fun TitleItemView(
    title: Title,
    onClickItem: (Title) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so anything it adds, such as padding, is
    // applied outside the white background.
    Column(
        modifier = modifier
            .background(
                color = colorResource(R.color.white),
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click modifier comes before padding, so the tappable area includes the 16 dp side
        // and 12 dp top and bottom padding. The divider below stays outside it.
        Row(
            modifier = Modifier
                .noRippleWithIntervalClickable {
                    onClickItem(title)
                }
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The thumbnail URL and the 120 by 80 dp size are passed by position. The first
            // modifier centres the block vertically in the row, and the second is 120 dp wide,
            // matching the block. magazineCategory goes in as the index.
            LabeledBlock(
                title.thumbnailRectImageUrl,
                120.dp,
                80.dp,
                Modifier.align(Alignment.CenterVertically),
                Modifier.width(120.dp).height(12.dp),
                backgroundColor = colorResource(R.color.gray_dark),
                index = title.magazineCategory
            )
            // The 8 dp start padding separates the text from the thumbnail. fillMaxWidth(1f) in
            // the children then fills only the width left after the block.
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(3.dp))
                // Only the name sets an ellipsis, so a long name ends in "…". The two lines below
                // are limited to one line without setting an overflow here.
                StyledText(
                    text = title.titleName,
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(R.color.teal_dark),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(3.dp))
                // A null introduction becomes an empty string, so the spacers around it keep their
                // positions.
                StyledText(
                    text = title.shortIntroductionText ?: "",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(R.color.mage_gray_like),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(3.dp))
                StyledText(
                    text = title.campaignText,
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(R.color.red_light_mage),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Arrangement.End pushes both count groups to the right edge of the text column.
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A positive supportDisplay shows the icon. With zero or a negative value, for
                    // example supportDisplay = 0, the alpha is 0f and the icon turns invisible but
                    // still takes its width, so the favorite group does not shift left.
                    Image(
                        painter = painterResource(R.drawable.ic_like),
                        contentDescription = null,
                        modifier = Modifier.alpha(if (title.supportDisplay > 0) 100f else 0f)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    StyledText(
                        text = NumberFormat.getNumberInstance().format(title.supportScore),
                        modifier = Modifier.wrapContentWidth().alpha(if (title.supportDisplay > 0) 100f else 0f),
                        color = colorResource(R.color.gray_tablet),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // Same show-or-hide rule as the support icon, driven by favoriteDisplay
                    // instead of supportDisplay.
                    Image(
                        painter = painterResource(R.drawable.ic_liked),
                        contentDescription = null,
                        modifier = Modifier.alpha(if (title.favoriteDisplay > 0) 100f else 0f)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    StyledText(
                        text = NumberFormat.getNumberInstance().format(title.favoriteScore),
                        modifier = Modifier.wrapContentWidth().alpha(if (title.favoriteDisplay > 0) 100f else 0f),
                        color = colorResource(R.color.orange),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                }
            }
        }
        // The divider sits in the outer column, so it spans the full item width below the padded,
        // clickable row.
        Divider(
            color = colorResource(R.color.gray_light)
        )
    }
}
