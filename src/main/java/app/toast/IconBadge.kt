/*
 * Draws a small badge: a 24dp brand-colored rounded square with a shadow, stacked over a small
 * downward pointer image, both centered in one column. The caller's modifier is applied first, and
 * then the column's own wrap-content sizing and 4dp padding are added.
 */
package app.toast

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * 繪製帶陰影的圓角徽章，下方附有一個小指針圖片。
 *
 */
@Composable
fun drawBadge(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.wrapContentSize().padding(4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content slot is empty, so only the shape, the color and the 4dp shadow are drawn.
        Surface(
            modifier = Modifier.size(24.dp),
            shape = RoundedCornerShape(6.dp),
            color = colorResource(R.color.brand_primary),
            shadowElevation = 4.dp,
        ) {
        }
        // The offset moves the pointer up 3dp when drawn but not in layout, so it overlaps the
        // square's bottom edge while the column still reserves its full 8dp height. A null
        // description keeps it out of accessibility.
        Image(
            painter = painterResource(R.drawable.pointer_down),
            contentDescription = null,
            modifier = Modifier.size(10.dp, 8.dp).offset(y = (-3).dp),
        )
    }
}
