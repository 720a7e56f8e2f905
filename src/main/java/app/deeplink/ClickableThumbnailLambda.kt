/*
 * Draws a round 32 dp tinted box holding a single image. When tapped, it dispatches to the
 * magazine, episode or detail handler through a kind 0 ClickActionLambda built from the six stored
 * values.
 */
package app.deeplink

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The handlers take Any, so they can be passed where ClickActionLambda expects handlers of
 * Magazine, Episode or ComicDetail.
 */
class ClickableThumbnailLambda(
    val magazine: com.calvotor.mage2.generated.model.Magazine?,
    val onMagazineClick: (Any) -> Unit,
    val episode: com.calvotor.mage2.generated.model.Episode?,
    val onEpisodeClick: (Any) -> Unit,
    val comicDetail: com.calvotor.mage2.generated.model.ComicDetail?,
    val onDetailClick: (Any) -> Unit
) : @Composable () -> kotlin.Unit {

    @Composable
    override fun invoke() {
        // RoundedCornerShape(50) gives 50 percent corners, so the clip turns the 32 dp box into a
        // circle and the rectangular background shows only inside it. A new ClickActionLambda is
        // created on each composition from the current values.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(50))
                .background(
                    colorResource(R.color.color_1A000000), RectangleShape
                )
                .clickable(
                    onClick = ClickActionLambda(
                        magazine,
                        onMagazineClick,
                        episode,
                        onEpisodeClick,
                        comicDetail,
                        onDetailClick
                    )
                )
                .semantics(
                    mergeDescendants = false, properties = {}),
            contentAlignment = Alignment.Center
        ) {
            // The image has no content description, so it adds nothing to accessibility.
            Image(
                painter = painterResource(R.drawable.bg_fullscreen_gradient),
                contentDescription = null,
                modifier = Modifier
                    .semantics(mergeDescendants = false, properties = {}))
        }
    }
}
