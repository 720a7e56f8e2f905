/*
 * Renders one tappable grid cell: a bordered image with a category tab icon on top, followed by up
 * to two single-line captions. A tap anywhere in the column passes the given block and grid back
 * through onClickItem. The image height is always cellHeight, and its width is either cellWidth
 * or, when cellWidth is 0, derived from the aspect ratio. roundWidthCorners switches both the
 * frame and the image between rounded and square corners.
 */
package app.block.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable
import coil.compose.AsyncImage as SafeAsyncImage
import app.ui.unit.nonScaledSp
import app.ui.compose.StyledText
import app.ui.compose.TabIcon
import app.ui.compose.TabIconRes
import androidx.compose.ui.text.font.FontWeight
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.generated.model.Title

@Composable
fun BlockGridItem(blockData: Block, gridData: Grid, onClickItem: (Block, Grid) -> Unit, cellWidth: Int, cellHeight: Int, modifier: Modifier, imageAspectRatio: Float = 40f / 23f, roundWidthCorners: Boolean = true, titleData: Title? = null) {

    // The click modifier wraps the caller's modifier, so taps on the captions also count as taps
    // on the item.
    Column(
        modifier = modifier.noRippleWithIntervalClickable(onClick = { onClickItem(blockData, gridData) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val shape = RoundedCornerShape(4.dp)
        // composed gives the modifier a composable scope, which colorResource needs in order to
        // read the border color.
        Box(
            modifier = Modifier.fillMaxWidth().composed {
                if (roundWidthCorners) {
                    // Clipping before drawing the border keeps the image content inside the 4.dp
                    // rounded frame.
                    clip(shape).border(1.dp, colorResource(R.color.brown_02), shape)
                } else {
                    border(1.dp, colorResource(R.color.brown_02), RectangleShape)
                }
            },
            contentAlignment = Alignment.Center,
        ) {

            SafeAsyncImage(
                model = gridData.imageUrl,
                contentDescription = null,
                modifier = run {
                    // A cellWidth of 0 means only the height is fixed and aspectRatio supplies the
                    // width; for example, a height of 136 with ratio 19/11 gives a width of about
                    // 235.
                    val sized = if (cellWidth == 0) Modifier.height(cellHeight.dp) else Modifier.width(cellWidth.dp).height(cellHeight.dp)
                    val withRatio = sized.aspectRatio(imageAspectRatio)
                    withRatio.then(
                        if (roundWidthCorners) {
                            // The image is clipped with a 6.dp radius, larger than the frame's
                            // 4.dp.
                            withRatio.clip(RoundedCornerShape(6.dp))
                        } else {
                            withRatio
                        }
                    )
                },
            )
            // Without titleData the icon gets category 0.
            TabIcon(titleData?.magazineCategory ?: 0, TabIconRes.TOP_BLOCK_A, modifier = Modifier.align(Alignment.TopCenter))
        }

        // Each caption and its spacer are skipped together when the text is null or empty, so no
        // gap is left under the image.
        if (!gridData.text1.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            StyledText(
                text = gridData.text1.orEmpty(),
                color = colorResource(R.color.brown_10),
                fontSize = 12.nonScaledSp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        if (!gridData.text2.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(6.dp))
            // The second caption is smaller, regular weight and gray, below the bold first
            // caption.
            StyledText(
                text = gridData.text2.orEmpty(),
                color = colorResource(R.color.gray_90),
                fontSize = 10.nonScaledSp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
