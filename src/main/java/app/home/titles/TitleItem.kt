/*
 * Draws one row of a title list: a thumbnail on the left, and on the right a column with the name,
 * a short introduction, an optional campaign line and the title's info row, with a divider
 * underneath. A null title still draws, with empty texts, category 0 and no info row. Tapping the
 * row, but not the divider, passes the title, which may be null, to onClickItem without a ripple.
 * Magazine categories 1 and 47 get more bottom padding under the thumbnail, less vertical padding
 * in the text column and a taller minimum height.
 */
package app.home.titles

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleClickable
import app.ui.compose.RecommendLayoutType
import app.ui.compose.StyledText
import app.ui.compose.ThumbnailCard
import app.ui.textfield.TitleInfoRow
import com.calvotor.mage2.generated.model.Title

@Composable
fun TitleItem(
    title: Title?,
    onClickItem: (Title?) -> Unit,
    modifier: Modifier = Modifier
) {
    // True only for a non-null title in category 1 or 47; for example, category 47 gives 10 dp top
    // and bottom padding and a 96 dp minimum height, while category 5 gives 12 dp and 80 dp.
    val isMagazine = title != null && (title.magazineCategory == 1 || title.magazineCategory == 47)
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.colorWhite), RectangleShape)
            .fillMaxWidth(1f),
    ) {
        // The click handler is on this row only, so taps on the divider below do nothing.
        Row(
            modifier = Modifier.padding(
                    start = 8.dp,
                    end = 16.dp
                ).noRippleClickable(
                onClick = {
                    onClickItem(title)
                })
        ) {
            // A null title gives an empty image URL and category 0.
            ThumbnailCard.Content(
                title?.thumbnailImageUrl ?: "",
                title?.magazineCategory ?: 0,
                RecommendLayoutType.SEARCH_RESULT,
                Modifier.padding(
                    top = 12.dp, bottom = if (isMagazine) 2.dp else 0.dp
                )
            )
            // The minimum height leaves room for the weighted spacer below, so the info row stays
            // at the bottom even when the texts are short.
            Column(
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = if (isMagazine) 10.dp else 12.dp,
                    bottom = if (isMagazine) 10.dp else 12.dp
                ).heightIn(min = if (isMagazine) 96.dp else 80.dp)
            ) {
                StyledText(
                    text = title?.titleName ?: "",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(id = R.color.colorFontTertiary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(3.dp))
                StyledText(
                    text = title?.shortIntroductionText ?: "",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(id = R.color.colorGray06),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(3.dp))
                // The campaign line is drawn only when the text is non-null and has length above
                // zero; when it is skipped, the 3 dp spacer above it stays.
                if ((title?.campaignText?.length ?: 0) > 0)
                    StyledText(
                        text = title?.campaignText ?: "",
                        modifier = Modifier.fillMaxWidth(1f),
                        color = colorResource(id = R.color.colorRed02),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                // Takes up whatever height is left in the column and pushes the info row to the
                // bottom.
                Spacer(modifier = Modifier.weight(1f))
                // For a null title the info row is left out, and the spacer above fills that
                // space.
                title?.let {
                    TitleInfoRow.TitleContent(
                        it,
                        Modifier.padding(top = 8.dp)
                    )
                }
            }
        }
        Divider(
            color = colorResource(id = R.color.colorGray0F)
        )
    }
}
