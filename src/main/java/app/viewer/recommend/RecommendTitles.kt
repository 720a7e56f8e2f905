/*
 * Draws a recommended-titles block whose sizes and card layout type depend on screen orientation.
 * RecommendTitleSection picks the landscape or portrait values and passes them to
 * RecommendTitleList, which stacks a header image, a gap and a fixed-width row of thumbnail cards.
 * For a null or empty list it leaves only a blank Spacer instead. Item taps flow back through
 * onItemClick with the tapped ViewerRecommendation.
 */
package app.viewer.recommend

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.content.res.Configuration
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.RecommendLayoutType
import app.ui.compose.ThumbnailCard
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ViewerRecommendation

object RecommendTitles {

    /**
     * recommendTitleList가 빈 리스트 or null 인 경우 비어있는 공간으로 치워진다.
     */
    @Composable
    fun RecommendTitleSection(
        recommendTitleList: TrackedList<ViewerRecommendation>?,
        onItemClick: (ViewerRecommendation) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Reading the configuration here makes the section recompose with new sizes when the
        // orientation changes.
        val configuration = LocalConfiguration.current
        val currentOrientation = configuration.orientation
        val imageHeight: Dp
        val spacerHeight: Dp
        val verticalPadding: Dp
        val layoutType: RecommendLayoutType
        val rowWidth: Dp
        val logoImageHeight: Dp
        // Any orientation other than landscape, including an undefined one, takes the portrait
        // values below.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            imageHeight = 114.0.dp
            verticalPadding = 8.0.dp
            layoutType = RecommendLayoutType.VIEWER_SUPPORT_RECOMMEND_LANDSCAPE
            rowWidth = 264.0.dp
            logoImageHeight = 130.0.dp
            spacerHeight = 16.0.dp
        } else {
            imageHeight = 213.0.dp
            layoutType = RecommendLayoutType.VIEWER_SUPPORT_RECOMMEND_PORTRAIT
            rowWidth = 337.0.dp
            logoImageHeight = 178.0.dp
            spacerHeight = 30.0.dp
            verticalPadding = 16.0.dp
        }


        // For a null list the safe call yields null, which is not true, so it takes the Spacer
        // branch like an empty list.
        if (recommendTitleList?.isNotEmpty() == true) {
            RecommendTitleList(
                recommendTitleList,
                rowWidth,
                imageHeight,
                spacerHeight,
                verticalPadding,
                layoutType,
                onItemClick,
                modifier
            )
        } else { // 비어있는 공간을 Spacer 로 대체한다.
            // logoImageHeight is used only here, at 130dp in landscape and 178dp in portrait, and
            // the caller's modifier is not applied to this Spacer.
            Spacer(modifier = Modifier.height(logoImageHeight))
        }
    }


    @Composable
    fun RecommendTitleList(
        recommendTitleList: TrackedList<ViewerRecommendation>,
        rowWidth: Dp,
        imageHeight: Dp,
        spacerHeight: Dp,
        verticalPadding: Dp,
        layoutType: RecommendLayoutType,
        onItemClick: (ViewerRecommendation) -> Unit,
        modifier: Modifier
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The header's width comes from imageHeight and its height from spacerHeight, so it is
            // 213dp by 30dp in portrait and 114dp by 16dp in landscape.
            Image(
                painter = painterResource(R.drawable.image_recommended_header),
                contentDescription = null,
                modifier = Modifier
                    .width(imageHeight)
                    .height(spacerHeight)
            )

            Spacer(modifier = Modifier.height(verticalPadding))

            // The row width is fixed per orientation, 337dp in portrait and 264dp in landscape,
            // and the 16dp bottom padding is the same in both.
            Row(
                modifier = Modifier
                    .width(rowWidth)
                    .padding(bottom = 16.0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each card's onAction captures its own item, so a tap reports that item rather
                // than an index.
                recommendTitleList.forEachIndexed { index, item ->
                    ThumbnailCard.Content(
                        thumbnailImageUrl = item.thumbnailImageUrl,
                        type = item.magazineCategory,
                        data = layoutType,
                        enabled = true,
                        onAction = { onItemClick.invoke(item) }
                    )

                    // Spacer는 마지막 아이템 이후에는 추가하지 않음
                    if (index < recommendTitleList.size - 1) {
                        // With three items this adds two 12dp gaps, after the first and second
                        // cards.
                        Spacer(modifier = Modifier.width(12.0.dp))
                    }
                }
            }
        }

    }
}
