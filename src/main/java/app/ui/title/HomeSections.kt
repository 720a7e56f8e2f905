/*
 * Lays out a home screen column of up to three horizontally scrolling sections: event banners,
 * other titles by the author, and recommended titles. HomeContent decides from its three lists
 * which sections appear. It hands each shown list and its click callback to a row composable. That
 * row draws one item per element and calls the callback with the tapped element. Each row
 * remembers its own LazyListState, so scroll position survives recomposition but is not shared
 * between rows.
 */
package app.ui.title

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import com.calvotor.mage2.generated.model.EventInfo
import kotlinx.collections.immutable.ImmutableList as ComicReservation2
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import app.clickable.rippleWithIntervalClickable
import app.comicdetail.ui.TitleCard
import coil.compose.AsyncImage
import com.calvotor.mage2.generated.model.Title

/**
 * 作者の他の作品セクション
 */
@Composable
fun AuthorTitleList(
    titleList: ComicReservation2<Title>,
    onClickAuthorTitle: (Title) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row fills the width and wraps its height to the cards, with 16dp of padding at both ends
    // and 8dp gaps; each card is fixed at 300dp wide.
    LazyRow(
        state = rememberLazyListState(),
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(R.color.background_primary), RectangleShape),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so Compose ties each item's state to its position in the list rather
        // than to the Title.
        items(titleList) { title ->
            TitleCard(title, { onClickAuthorTitle(title) }, Modifier.width(300.dp))
        }
    }
}

/**
 * イベントバナーセクション
 */
@Composable
fun EventBannerList(
    eventInfoList: ComicReservation2<EventInfo>,
    onClickEventBanner: (EventInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row height is fixed at 58dp, the same as each banner image, so a banner fills the row
    // vertically.
    LazyRow(
        state = rememberLazyListState(),
        modifier = Modifier
            .height(58.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.background_primary), RectangleShape),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each banner loads from bannerImageUrl with no accessibility description, and a tap
        // reports the EventInfo it belongs to.
        items(eventInfoList) { event ->
            AsyncImage(
                model = event.bannerImageUrl,
                contentDescription = null,
                modifier = Modifier.height(58.dp).width(174.dp).rippleWithIntervalClickable(onClick = { onClickEventBanner(event) })
            )
        }
    }
}

/**
 * おすすめタイトルセクション
 */
@Composable
fun RecommendTitleList(
    titleList: ComicReservation2<Title>,
    onClickRecommendTitle: (Title) -> Unit,
    modifier: Modifier = Modifier
) {
    // Same layout as the author row: 300dp cards, 8dp gaps and 16dp end padding.
    LazyRow(
        state = rememberLazyListState(),
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(R.color.background_primary), RectangleShape),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(titleList) { title ->
            TitleCard(title, { onClickRecommendTitle(title) }, Modifier.width(300.dp))
        }
    }
}

/**
 * イベントバナー・作者の他の作品・おすすめタイトルの各セクションを縦に並べる
 */
@Composable
fun HomeContent(
    eventList: ComicReservation2<EventInfo>,
    authorTitleList: ComicReservation2<Title>,
    recommendTitleList: ComicReservation2<Title>,
    onClickEventBanner: (EventInfo) -> Unit,
    onClickAuthorTitle: (Title) -> Unit,
    onClickRecommendTitle: (Title) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each optional section follows the same pattern of a 16dp gap, a bold 16sp header, another
    // 16dp gap and then its row.
    Column(
        modifier = Modifier
            .background(colorResource(R.color.background_primary), RectangleShape)
    ) {
        // イベントバナーのセクション（全バナーに画像URLがある場合のみ表示）
        if (eventList.isNotEmpty() &&
            eventList.all { !it.bannerImageUrl.isNullOrEmpty() }) {

            // A Spacer with top padding adds vertical space of that size, here 16dp above the
            // header.
            Spacer(modifier = Modifier.padding(top = 16.dp))

            StyledText(
                text = stringResource(R.string.top_header_text_event),
                modifier = Modifier
                    .padding(start = 16.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.padding(top = 16.dp))

            // This runs only if the list is non-empty and every banner has a non-null, non-empty
            // URL. For example, with three events where one URL is empty, none of the three is
            // shown.
            EventBannerList(
                eventInfoList = eventList,
                onClickEventBanner = onClickEventBanner
            )

            // The gap before this section's divider is 14dp, while the author section uses 18dp.
            Spacer(modifier = Modifier.padding(top = 14.dp))

            // 区切り線
            Divider(
                modifier = Modifier.height(2.dp)
            )
        }

        // 作者の他の作品のセクション
        if (authorTitleList.isNotEmpty()) {
            Spacer(modifier = Modifier.padding(top = 16.dp))

            StyledText(
                text = stringResource(R.string.authorTitleList),
                modifier = Modifier
                    .padding(start = 16.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.padding(top = 16.dp))

            // Called only when authorTitleList is non-empty, so the header never appears over an
            // empty row.
            AuthorTitleList(
                titleList = authorTitleList,
                onClickAuthorTitle = onClickAuthorTitle
            )

            Spacer(modifier = Modifier.padding(top = 18.dp))

            // 区切り線
            Divider(
                modifier = Modifier.height(2.dp)
            )
        }

        // おすすめセクション
        if (recommendTitleList.isNotEmpty()) {
            Spacer(modifier = Modifier.padding(top = 16.dp))

            StyledText(
                text = stringResource(R.string.recommendTitleList),
                modifier = Modifier
                    .padding(start = 16.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.padding(top = 16.dp))

            // This section draws no divider of its own and relies on the closing divider below.
            RecommendTitleList(
                titleList = recommendTitleList,
                onClickRecommendTitle = onClickRecommendTitle
            )
        }

        // Drawn every time, even when all three lists are empty, so the screen always ends with a
        // gap and a divider.
        Spacer(modifier = Modifier.padding(top = 16.dp))

        Divider(
            modifier = Modifier.height(2.dp)
        )

        // Leaves 64dp of empty space below the last divider at the bottom of the column.
        Spacer(modifier = Modifier.padding(top = 64.dp))
    }
}
