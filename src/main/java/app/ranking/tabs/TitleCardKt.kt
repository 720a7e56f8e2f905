/*
 * Renders one ranked title as a card row: a 120x80dp thumbnail with the rank and a category badge
 * laid over it, then a text area with three one-line texts and one or two counts. Tapping the row
 * runs a TitleActionLambda built from onSelect, the title and kind 10. The rank comes from the
 * caller, and every other value is read from the Title entity. The modifier parameter is not
 * applied; each part builds its own modifiers.
 */
package app.ranking.tabs

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comicdetail.ui.TitleActionLambda
import app.ui.compose.TabIconRes as BadgeStyle
import app.ui.compose.TabIcon as MagazineCategoryBadge
import app.ui.compose.StyledText
import app.ui.title.CountRow
import app.ui.title.SimpleCountRow
import com.calvotor.mage2.generated.model.Title
import coil.compose.AsyncImage as SafeAsyncImage
import app.ui.unit.nonScaledSp
import ui.extensions.clickable as appClickable

/**
 * ランキング
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TitleCard(
    rank: Int,
    titleEntity: Title,
    onSelect: (Any?) -> Unit,
    modifier: Modifier
) {

    // Padding comes before clickable and background. The 16dp sides and 12dp top are therefore
    // outside both the tappable and the painted area, and no bottom padding is set.
    Row(
        modifier = Modifier.Companion
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp
            )
            .fillMaxWidth()
            .appClickable(
                TitleActionLambda(
                    onSelect = onSelect,
                    title = titleEntity,
                    kind = 10
                )
            )
            .background(
                color = colorResource(R.color.a1a1a1a.toInt()),
                shape = RectangleShape
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The thumbnail box has a fixed 120x80dp size and is centred vertically, overriding the
        // row's Top alignment. Its clip, fill and 1dp border all use 4dp corners, so they follow
        // one outline. Children stack in order: the image, then the rank chip at top-start, then
        // the badge at bottom-centre, so later ones draw over the image.
        Box(
            modifier = Modifier.Companion
                .width(
                    120.dp
                )
                .height(
                    80.dp
                )
                .clip(
                    shape = RoundedCornerShape(
                        4.dp
                    )
                )
                .align(
                    Alignment.CenterVertically
                )
                .background(
                    colorResource(
                        R.color.a4c4d59.toInt()
                    ),
                    shape = RoundedCornerShape(
                        4.dp
                    )
                )
                .border(
                    width = 1.dp,
                    color = colorResource(
                        R.color.a1e2339.toInt()
                    ),
                    shape = RoundedCornerShape(
                        4.dp
                    )
                                            ),
            contentAlignment = Alignment.TopStart
        ) {

            // The image has no size modifier, so it is measured against the box's 120x80dp limit.
            // Its own 6dp clip sits inside the box's 4dp clip.
            SafeAsyncImage(
                model = titleEntity.thumbnailRectImageUrl,
                contentDescription = null,
                modifier = Modifier.Companion
                    .clip(
                        RoundedCornerShape(
                            6.dp
                        )
                    )
                    .semantics(
                        false
                    ) {
                        // invisibleToUser hides the decorative image from accessibility services;
                        // it already has no content description.
                        invisibleToUser()
                    }
            )

            // size(20.dp) comes before the 3dp start and top padding. The border and fill are
            // therefore drawn in a 17x17dp square inset 3dp from the thumbnail's top-left corner.
            Box(
                modifier = Modifier.Companion
                    .size(
                        20.dp
                    )
                    .padding(
                        start = 3.dp,
                        top = 3.dp
                    )
                    .border(
                        width = 1.dp,
                        color = colorResource(
                            R.color.a1a1a1a.toInt()
                        ),
                        shape = RoundedCornerShape(
                            2.dp
                        )
                                            )
                    .background(
                        colorResource(
                            R.color.a31C19C_40.toInt()
                        ),
                        shape = RoundedCornerShape(
                            2.dp
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {

                // The rank is shown as plain digits, for example 3 becomes "3". The text is
                // centred in the 17dp chip, and 1dp of bottom padding lifts it slightly. maxLines
                // keeps a longer rank such as 100 on a single line.
                StyledText(
                    text = rank.toString(),
                    modifier = Modifier.Companion
                        .align(
                            Alignment.Center
                        )
                        .padding(
                            bottom = 1.dp
                        ),
                    color = colorResource(
                        R.color.aFFFFFF.toInt()
                    ),
                    fontSize = 12.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }

            // Placed at the bottom centre of the thumbnail and drawn last, so the badge sits over
            // the image.
            MagazineCategoryBadge(
                titleEntity.magazineCategory,
                BadgeStyle.COMMON,
                Modifier.Companion
                    .align(
                        Alignment.BottomCenter
                    )
            )
        }

        // weight(1F, true) gives the text area all width left after the 120dp thumbnail, minus the
        // 8dp start gap. The text column and the count row are stacked in this Box, so they
        // overlap rather than follow each other.
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(
                    start = 8.dp
                )
                .weight(
                    1F,
                    true
                ),
            contentAlignment = Alignment.TopStart
        ) {

            // All three texts are limited to one line with an ellipsis, so the column's height
            // does not change with text length.
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                StyledText(
                    text = titleEntity.titleName,
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(
                            top = 4.dp
                        ),
                    color = colorResource(
                        R.color.aF2F3F4.toInt()
                    ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // A null introduction becomes an empty string. The line still takes its height and
                // 3dp padding, so the campaign text below stays in place.
                StyledText(
                    text = titleEntity.shortIntroductionText ?: "",
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(
                            top = 3.dp
                        ),
                    color = colorResource(
                        R.color.aA4B8C1.toInt()
                    ),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The campaign text is used as given, with no null fallback, in the same one-line,
                // 10sp style.
                StyledText(
                    text = titleEntity.campaignText,
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(
                            top = 3.dp
                        ),
                    color = colorResource(
                        R.color.a4DEEFA.toInt()
                    ),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Aligned CenterEnd with 16dp end padding. The 65dp top padding is part of the row's
            // measured height, so centring it still places the counts low in the text area, under
            // the column.
            Row(
                modifier = Modifier.Companion
                    .align(
                        Alignment.CenterEnd
                    )
                    .padding(
                        top = 65.dp,
                        end = 16.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The support score appears only when supportDisplay is above zero. With 0 or
                // less, both the score and the spacer are skipped, and the favourite count moves
                // to the row's start.
                if (titleEntity.supportDisplay > 0) {
                    SimpleCountRow(
                        number = titleEntity.supportScore,
                        modifier = Modifier.Companion
                            .wrapContentWidth(),
                        textSize = 10.sp
                    )

                    // The Spacer has no content, so its 16dp start padding alone makes the gap
                    // between the two counts.
                    Spacer(
                        modifier = Modifier.Companion
                            .padding(
                                start = 16.dp
                            )
                    )
                }

                // The favourite count is shown for every title, whatever supportDisplay holds.
                CountRow(
                    number = titleEntity.favoriteScore,
                    modifier = Modifier.Companion
                        .wrapContentWidth(),
                    textSize = 10.sp,
                )
            }
        }
    }
}
