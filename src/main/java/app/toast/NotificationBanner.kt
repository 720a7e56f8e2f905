/*
 * Renders a banner notification: a dark rounded surface that spans the width minus 35dp side
 * margins and holds NotificationTextContent with the given text. Its vertical position comes from
 * animatedOffSetY through OffsetYLayerBlock, so the caller animates the Animatable and the banner
 * slides.
 */
package app.toast

import app.R
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * 橫幅樣式通知。
 *
 */
@Composable
fun showBanner( notificationText: String, animatedOffSetY: Animatable<Float, AnimationVector1D>, modifier: Modifier,) {
    // graphicsLayer applies the translation at draw time. Reading the Animatable inside the layer
    // block lets value changes update only the layer, without recomposing this function.
    Column(
        modifier = modifier.graphicsLayer(OffsetYLayerBlock(animatedOffSetY)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before clip, so the 10dp rounded corners are clipped on the inset area
        // inside the 35dp margins, not at the screen edges.
        Surface(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(horizontal = 35.dp)
                .clip(RoundedCornerShape(10.dp)),
            color = colorResource(R.color.surface_dark),
            elevation = 4.dp,
        ) { NotificationTextContent(text = notificationText) }
    }
}
