/*
 * Builds the bonus section of a Compose screen: a header, one clickable row per bonus episode, and
 * optional image banners for a minigame and an offer wall. BonusContent stacks BonusHeader,
 * EpisodeList and BannerSection in one column and only forwards data and click callbacks, so
 * nothing here holds state and each recomposition reflects the arguments alone. Clicks leave
 * through the callbacks: an episode row reports its title id and episode id, the minigame banner
 * reports its Minigame, and the offer wall banner reports nothing. Banner images load from URLs
 * through Coil's AsyncImage, imported as RemoteImage.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.clickable.noRippleClickable
import androidx.compose.material.Text
import app.ui.unit.nonScaledSp
import coil.compose.AsyncImage as RemoteImage
import ui.BonusPointBadge
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.Minigame
import kotlinx.collections.immutable.ImmutableList

@Composable
fun BonusHeader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        // Colored band at the very top, sized by the 4dp height modifier, while the closing
        // divider at the bottom keeps its default look.
        Divider(
            modifier = Modifier.height(4.dp),
            color = colorResource(id = R.color.bonus_header_divider_color)
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ico_bonus_blue),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 10.dp,
                    bottom = 10.dp,
                )
            )
            // weight(1f) gives the title all leftover width and pushes the subtitle to the end
            // edge; with one line and ellipsis, a long title is cut short instead of squeezing the
            // subtitle.
            Text(
                text = stringResource(id = R.string.section_title_bonus_title),
                fontSize = 16.nonScaledSp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(
                        start = 6.dp
                    )
                    .weight(1f),
            )
            Text(
                text = stringResource(id = R.string.section_title_bonus_sub),
                color = colorResource(id = R.color.black_8),
                fontSize = 10.nonScaledSp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(
                    end = 16.dp,
                ),
            )
        }
        Divider()
    }
}

/**
 * Entry point of the section; it forwards its lists, flags and callbacks unchanged to the three
 * child composables.
 */
@Composable
fun BonusContent(
    bonusEpisodeList: ImmutableList<BonusEpisode>,
    onClickMiniGameBanner: (Minigame?) -> Unit,
    onClickOfferWallBanner: () -> Unit,
    onClickBonusEpisode: (Int, Int) -> Unit,
    minigame: Minigame?,
    isShowOfferWall: Pair<Boolean, String>?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(colorResource(id = R.color.background), shape = RectangleShape)
    ) {
        BonusHeader()
        EpisodeList(bonusEpisodeList, onClickBonusEpisode)
        // Placed last because it also supplies the bottom spacing of the whole section.
        BannerSection(
            onClickMiniGameBanner,
            onClickOfferWallBanner,
            minigame,
            isShowOfferWall
        )
    }
}

/**
 * Draws up to two banners: the minigame banner when minigame is non-null, and the offer wall
 * banner when the pair is non-null and its first value is true.
 */
@Composable
fun BannerSection(
    onClickMiniGameBanner: (Minigame?) -> Unit,
    onClickOfferWallBanner: () -> Unit,
    minigame: Minigame?,
    isShowOfferWall: Pair<Boolean, String>?,
    modifier: Modifier = Modifier
) {
    // The Column is used only when there is at least one candidate banner; with both inputs null
    // the section just ends with a 16dp gap.
    if (minigame != null || isShowOfferWall != null) {
        Column {
            // Each banner sits in a full-width Box so the fixed 343x57dp image can be centered
            // whatever the screen width.
            minigame?.let {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    RemoteImage(
                        it.imageUrl,
                        null,
                        Modifier
                            .size(width = 343.dp, height = 57.dp)
                            .background(
                                color = colorResource(id = R.color.button_text_7),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .align(Alignment.Center)
                            .noRippleClickable {
                                // The callback type allows null, but here it always receives the
                                // non-null minigame being shown.
                                onClickMiniGameBanner(it)
                            }
                    )
                }
            }

            // The second value holds the offer wall banner image
            isShowOfferWall?.let {
                // The let block ends in an if without else, so it yields Unit, not null, and the
                // trailing elvis Spacer runs only when isShowOfferWall itself is null. For
                // example, a minigame with a null pair ends in a 16dp gap, while a pair with first
                // false draws no banner and adds no gap.
                if (it.first) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 18.dp)
                    ) {
                        RemoteImage(
                            it.second,
                            null,
                            Modifier
                                .size(width = 343.dp, height = 57.dp)
                                .background(
                                    color = colorResource(id = R.color.button_text_7),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .align(Alignment.Center)
                                .noRippleClickable {
                                    onClickOfferWallBanner()
                                }
                        )
                    }
                }
            } ?: Spacer(modifier = Modifier.height(16.dp))
        }
    } else {
        // Same 16dp bottom gap as the elvis branch, for when neither banner applies.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Renders every episode as a clickable row with thumbnail, texts, an optional tab icon and a point
 * badge, each row followed by a divider.
 */
@Composable
fun EpisodeList(
    bonusEpisodeList: ImmutableList<BonusEpisode>,
    onClickBonusEpisode: (Int, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing, so the header is followed directly by the banner section.
    bonusEpisodeList.forEach { bonusEpisode ->
        Row(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(vertical = 14.dp)
                .noRippleClickable {
                    // The click passes titleId first and the episode id second; both are Int, so
                    // swapping them would compile but hand the wrong ids to the caller.
                    onClickBonusEpisode(bonusEpisode.titleId, bonusEpisode.id)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The 1dp rectangular border frames the thumbnail; BonusEpisodeThumbnail is called
            // first and the composable it returns is then invoked.
            Surface(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                    )
                    .border(
                        1.dp,
                        color = colorResource(id = R.color.black_335),
                        shape = RectangleShape
                    )
                    .align(Alignment.CenterVertically),
                content = {
                    BonusEpisodeThumbnail(
                        bonusEpisode,
                    )()
                }
            )

            // Padding on an empty Spacer gives it an 8dp width, opening a gap between thumbnail
            // and texts.
            Spacer(
                modifier = Modifier.padding(
                    start = 8.dp,
                )
            )

            // weight(1f) lets the text block take the width left after the badge is measured, and
            // the -2dp offset lifts the texts slightly relative to the top-aligned thumbnail.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .offset(y = (-2).dp)
                    .weight(1f)
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = bonusEpisode.titleName,
                        color = colorResource(id = R.color.black_single),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = bonusEpisode.episodeName,
                        color = colorResource(id = R.color.black_8),
                        fontSize = 10.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Keeps an 18dp gap above the tab icon area even when no icon is drawn.
                    Spacer(modifier = Modifier.height(18.dp))
                    Box {
                        // Only magazine categories 1 and 47 have a tab icon
                        when (bonusEpisode.magazineCategory) {
                            1 -> {
                                TabIcon(
                                    magazineCategory = 1,
                                    tabIconRes = TabIconRes.BONUS_AREA,
                                    modifier = Modifier
                                        .size(81.dp, 9.dp)
                                        .align(Alignment.Center)
                                )
                            }

                            47 -> {
                                TabIcon(
                                    magazineCategory = 47,
                                    tabIconRes = TabIconRes.BONUS_AREA,
                                    modifier = Modifier
                                        .size(28.dp, 9.dp)
                                        .align(Alignment.Center)
                                )
                            }
                        }
                    }
                }
            }
            // Placed after the weighted text row, so the badge keeps its own measured width at the
            // end of the row.
            BonusPointBadge(
                bonusPoint = bonusEpisode.point,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
            )
        }
        // Drawn after every row, including the last, which separates the list from the banner
        // section.
        Divider()
    }
}
