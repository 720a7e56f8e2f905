/*
 * Renders one title as a row: a thumbnail, then a column with name, short introduction, optional
 * campaign text and an info row, then a divider. A null title still produces a card, with empty
 * strings, thumbnail type 0 and no info row. Magazine categories 1 and 47 get extra bottom padding
 * and a taller minimum height. Clicks on the row, but not on the divider, go through
 * noRippleWithIntervalClickable.
 */
package app.comicdetail.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleWithIntervalClickable
import app.ui.compose.RecommendLayoutType
import app.ui.compose.StyledText
import app.ui.compose.ThumbnailCard
import app.ui.textfield.TitleInfoRow
import com.calvotor.mage2.generated.model.Title

@Composable
fun TitleCard(title: Title?, onClickItem: (Int) -> Unit, modifier: Modifier) {
    // Only magazineCategory 1 or 47 counts. A null title yields false, because null == 1 is false.
    val isMagazine = title?.magazineCategory == 1 || title?.magazineCategory == 47
    Column(
        modifier = modifier
            .background(colorResource(R.color.white), RectangleShape)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // onClickItem is cast unchecked to (Any?) -> Unit before being handed to TitleActionLambda
        // along with the title and 0.
        Row(
            modifier = Modifier.padding(start = 8.dp).noRippleWithIntervalClickable(
                onClick = TitleActionLambda(onClickItem as (Any?) -> Unit, title, 0)
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            ThumbnailCard.Content(
                thumbnailImageUrl = title?.thumbnailImageUrl ?: "",
                type = title?.magazineCategory ?: 0,
                modifier = Modifier.padding(
                    top = 12.dp,
                    bottom = if (isMagazine) 2.dp else 0.dp
                ),
                data = RecommendLayoutType.SEARCH_RESULT
            )
            // The minimum height is 96dp for categories 1 and 47, otherwise 80dp. This keeps cards
            // of the same kind aligned even when the text is short.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, top = 13.dp, bottom = if (isMagazine) 10.dp else 14.dp)
                    .heightIn(min = if (isMagazine) 96.dp else 80.dp),
                horizontalAlignment = Alignment.Start
            ) {
                StyledText(
                    text = title?.titleName ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.black),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // This gap stays even when the text above is empty, because a null title still
                // draws both text lines.
                Spacer(modifier = Modifier.height(3.dp))

                StyledText(
                    text = title?.shortIntroductionText ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.purple_500),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(3.dp))
                // Only non-null, non-empty campaign text adds a line. The spacer before it is
                // always kept.
                title?.campaignText?.takeIf { it.isNotEmpty() }?.let { text ->
                    StyledText(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.orange_500),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Weight takes up whatever height is left above the minimum, pushing the info row
                // to the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                // With a null title the info row is skipped, and the spacer fills the space.
                title?.let {
                    TitleInfoRow.TitleContent(
                        it,
                        Modifier.padding(top = 8.dp)
                    )
                }

            }
        }
        // The divider sits outside the padded, clickable row, so it spans the full card width.
        Divider(
            color = colorResource(R.color.splitter_color)
        )
    }
}
