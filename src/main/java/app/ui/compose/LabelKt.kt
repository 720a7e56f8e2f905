/*
 * Composables that draw a Coil image, loaded from the text argument, inside a Box with rounded
 * corners, a one-dp border and a background colour. cornerRadius shapes the box, border and
 * background, while innerRadius clips the image on its own. The functions differ in how the box
 * and image are sized, and one overlays a tab icon.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun TextChip(
    text: String,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 4.dp,
    innerRadius: Dp = 6.dp,
    borderColor: Color = colorResource(R.color.cg),
    backgroundColor: Color = Color.Transparent,
    contentDescription: String? = null,
) {
    // clip comes before border and background, so the background is cut to the same rounded shape
    // that the border outlines; wrapContentSize lets the image set the size.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(cornerRadius))
            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
    ) {
        // Coil takes the string as the image source, such as a URL.
        AsyncImage(
            model = text,
            contentDescription = contentDescription,
            modifier = Modifier.clip(RoundedCornerShape(innerRadius))
        )
    }
}

/**
 * Fixed-size variant where index and style only choose the centred TabIcon drawn over the image.
 */
@Composable
fun LabeledBlock(
    text: String,
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    cornerRadius: Dp = 4.dp,
    innerRadius: Dp = 6.dp,
    borderColor: Color = colorResource(R.color.cg),
    backgroundColor: Color = Color.Transparent,
    contentDescription: String? = null,
    index: Int = 0,
    style: HeaderStyle = HeaderStyle.COMMON,
) {
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
            .background(backgroundColor),
        contentAlignment = alignment
    ) {
        // fillMaxSize with Crop scales the image to cover the whole box and cuts off whatever
        // overflows.
        AsyncImage(
            model = text,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(innerRadius)),
            contentScale = ContentScale.Crop
        )

        // TOP_BLOCK_D selects the matching icon resource and every other style falls back to
        // COMMON; the icon's own align(Center) overrides the alignment parameter.
        when (style) {
            HeaderStyle.TOP_BLOCK_D -> TabIcon(index, TabIconRes.TOP_BLOCK_D, iconModifier.align(Alignment.Center))

            else -> TabIcon(index, TabIconRes.COMMON, iconModifier.align(Alignment.Center))
        }
    }
}

@Composable
fun AspectBox(
    text: String,
    width: Float,
    height: Float,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 4.dp,
    innerRadius: Dp = 6.dp,
    borderColor: Color = colorResource(R.color.cg),
    backgroundColor: Color = Color.Transparent,
    contentDescription: String? = null,
) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(cornerRadius))
            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
    ) {
        // Only the ratio of width to height is used: 16f and 9f give about 1.78, so the image's
        // height is its width divided by about 1.78.
        AsyncImage(text, contentDescription, Modifier.aspectRatio(width / height).clip(RoundedCornerShape(innerRadius)))
    }
}
