/*
 * Compose section that shows a title image above a single row of thumbnail cards, one per
 * recommendation, and reports the tapped card's title id through onItemClick. It renders nothing
 * in landscape orientation or when the list is null or empty.
 */
package recommend.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.RecommendLayoutType
import app.ui.compose.ThumbnailCard
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ViewerRecommendation

/**
 * Card for Viewer Recommendation
 *
 * @param recommendations List of recommendation to display
 * @param onItemClick onItemClick Listener
 * @param modifier not applied to the layout
 */
@Composable
fun RecommendationList(
    recommendations: TrackedList<ViewerRecommendation>?,
    onItemClick: ((Int) -> Unit)?,
    modifier: Modifier
) {

    // True for portrait and for any other value that is not landscape, such as an undefined
    // orientation.
    val viewCasted = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
    if (viewCasted && recommendations != null && !recommendations.isEmpty()) {

        // dimensionResource yields a Dp, and .value takes its number in dp as a Float so it can be
        // multiplied.
        val cardWidth = dimensionResource(id = R.dimen.margin_xlarge).value
        // The row width fits exactly three cards plus the two 12dp gaps between them; with a card
        // width of 100, boxWidth is 100 * 3 + 24 = 324.
        val boxWidth = (cardWidth * 3) + (12f * 2)

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.viewer_recommend_top_title_horizontal),
                contentDescription = null,
                modifier = Modifier.width(213.dp).height(30.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The row has a fixed width of boxWidth dp, and its bottom padding adds 8dp below the
            // cards.
            Row(
                modifier = Modifier.width(boxWidth.dp).padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // onItemClick is optional; when it is null, tapping a card does nothing.
                recommendations.forEachIndexed { index, recommend ->
                    ThumbnailCard(
                        imageURL = recommend.thumbnailImageUrl,
                        magazineLayoutType = recommend.magazineCategory,
                        recommendLayoutType = RecommendLayoutType.VIEWER_MAX_AD_RECOMMEND_LANDSCAPE,
                        width = cardWidth.dp,
                        onClick = {
                            onItemClick?.invoke(recommend.titleId)
                        }
                    )
                    // Gaps go only between cards: with three items, spacers follow indexes 0 and 1
                    // but not 2, matching the two gaps counted in boxWidth.
                    if (index < recommendations.size - 1) {
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }
            }
        }
    }
}
