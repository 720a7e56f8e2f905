/*
 * Draws a bonus episode's thumbnail from its URL at 120×60 dp, with a translucent 16 dp strip
 * across the bottom. Invoking the instance as a composable builds this layout.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvotor.mage2.generated.model.BonusEpisode

internal class BonusEpisodeThumbnail(
    private val episode: BonusEpisode,
) {
    @Composable
    operator fun invoke() =
        Box {
            AsyncImage(
                episode.episodeThumbnailImageUrl,
                null,
                Modifier.width(120.dp).height(60.dp)
            )
            // Box draws later children on top, so this empty Surface paints its colour over the
            // image's lower edge.
            Surface(
                modifier = Modifier.align(Alignment.BottomCenter).width(120.dp).height(16.dp),
                color = colorResource(R.color.black_transparent),
                elevation = 0.dp
            ) {
            }
        }
}
