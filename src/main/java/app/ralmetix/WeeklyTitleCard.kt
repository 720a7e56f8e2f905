/*
 * Draws a clickable title card in Compose. The card holds an image with an optional corner tape, a
 * one-line bold title, and a body drawn by renderRalmeTix, all inside a bordered, rounded white
 * column, with an optional badge laid over it. The ranked flag switches the image source, aspect
 * ratio, tape drawable, title size and side padding together, so one function serves both layouts.
 */
package app.ralmetix

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleWithIntervalClickable
import app.compose.renderRalmeTix
import coil.compose.AsyncImage as SafeAsyncImage
import app.ui.compose.StyledText
import com.calvotor.mage2.generated.model.RalmeTix

/**
 * Every display flag is passed in explicitly. When both badge flags are true, only the new badge
 * is drawn.
 */
@Composable
fun WeeklyPickupCard(
    ralmeTix: RalmeTix,
    ranked: Boolean,
    showNewBadge: Boolean,
    showRankingBadge: Boolean,
    showTitleNameTape: Boolean,
    showDescription: Boolean,
    onClickTitle: (RalmeTix) -> Unit,
    modifier: Modifier,
) {
    // Side padding applies only to the ranked layout. The click goes through the no-ripple
    // interval wrapper, so only ralmeTix is passed on.
    val clickableModifier = modifier
        .wrapContentHeight()
        .padding(
            horizontal = if (ranked) 16.dp else 0.dp,
        )
        .noRippleWithIntervalClickable {
            onClickTitle(ralmeTix)
        }
    // Box stacks its children in order, so the badge Image declared after the Column is drawn on
    // top of the card, at the Box's default top-start position.
    Box(modifier = clickableModifier) {
        // The clip and the border use the same 4dp shape, so the white background and the grey
        // border both follow the rounded corners.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp))
                    .border(width = 1.dp, color = colorResource(id = R.color.colorGray2), shape = RoundedCornerShape(4.dp))
                    .background(color = colorResource(id = R.color.colorWhite)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
            ) {
                // A ranked card loads the feature image and a plain card loads the rectangular
                // thumbnail; the top corners are rounded separately from the column's 4dp clip.
                SafeAsyncImage(
                    model = if (ranked) {
                        ralmeTix.featureImageUrl
                    } else {
                        ralmeTix.thumbnailRectImageUrl
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
                        .aspectRatio(ratio = if (ranked) {
                            // The ratio is width over height. For example, a ranked card 328dp
                            // wide gets an image about 147dp tall (328 / 2.228758 ≈ 147.2).
                            2.228758f
                        } else {
                            // For example, a plain card 180dp wide gets an image about 120dp tall
                            // (180 / 1.5009042 ≈ 119.9).
                            1.5009042f
                        }),
                )
                if (showTitleNameTape) {
                    // The tape is pinned to the bottom-end corner of the image box and inset by
                    // 4dp; ranked cards use a different drawable.
                    Image(
                        painter = painterResource(
                            id = if (ranked) R.drawable.tabdefaultfilled else R.drawable.title_name_tape
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(4.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
            // Long titles are cut to one line with an ellipsis, with 8dp of padding at the start
            // and 10dp at the end.
            StyledText(
                text = ralmeTix.titleName,
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 0.dp,
                    end = 10.dp,
                ),
                color = colorResource(id = R.color.colorBlack),
                fontSize = if (ranked) {
                    14.sp
                } else {
                    12.sp
                },
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The body comes after the title, and its content depends on ranked and
            // showDescription.
            renderRalmeTix(ralmeTix, ranked, showDescription)
        }
        if (showNewBadge || showRankingBadge) {
            Image(
                painter = painterResource(id = if (showNewBadge) {
                    R.drawable.new_badge
                } else {
                    R.drawable.ranking_icon
                }),
                contentDescription = null,
            )
        }
    }
}
