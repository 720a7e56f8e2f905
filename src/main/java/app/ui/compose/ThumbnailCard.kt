/*
 * Renders a recommendation card as a column, with a square thumbnail loaded from a URL above a
 * fixed-height box that may hold a badge. The width comes from extra when it is given, otherwise
 * from data.width. That same width sizes both the thumbnail and the badge box, so the two always
 * line up.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.clickable.noRippleWithIntervalClickable

object ThumbnailCard {
    /**
     * Renders a thumbnail card with optional click interaction.
     *
     * If onAction is provided, the whole column becomes clickable.
     * The thumbnail is drawn at [extra] if given, otherwise at the layout width,
     * followed by a badge image for type 1 or type 47.
     */
    @Composable
    fun Content(
        thumbnailImageUrl: String,
        type: Int,
        data: RecommendLayoutType,
        modifier: Modifier = Modifier,
        extra: Dp? = null,
        enabled: Boolean = false,
        onAction: (() -> Unit)? = null,
    ) {
        // remember(action) reuses one wrapper lambda until a different action is passed. When
        // onAction is null, the caller's modifier is used unchanged and the card has no click
        // handling.
        val clickableModifier = onAction?.let { action ->
            modifier.noRippleWithIntervalClickable(onClick = remember(action) { { action() } })
        } ?: modifier

        // For example, extra = 120.dp with data.width = 100.dp gives a 120 by 120 dp thumbnail and
        // a 120 dp wide badge box.
        val actualWidth = extra ?: data.width

        Column(
            modifier = clickableModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 썸네일 이미지
            ThumbnailImageLoader.LoadSquareThumbnail(
                thumbnailImageUrl,
                actualWidth,
                actualWidth
            )

            Box(
                modifier = Modifier
                    .width(actualWidth)
                    .height(data.height),
                contentAlignment = Alignment.Center
            ) {
                // Any type other than 1 or 47 leaves the box empty. The box still takes up
                // data.height, so cards of every type keep the same total height.
                when (type) {

                    1 -> Image(
                        painter = painterResource(data.value),
                        contentDescription = null
                    )

                    47 -> Image(
                        painter = painterResource(data.idx3),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
