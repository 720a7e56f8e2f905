package app.toast

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.q
import androidx.compose.foundation.layout.w
import androidx.compose.foundation.shape.a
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
        modifier = modifier.w().padding(4.dp),
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.n,
    ) {
        // The content block is empty, so only the shape, color and shadow are drawn.
        Surface(
            shape = a(6.dp),
            color = colorResource(R.color.brand_primary),
            shadowElevation = 4.dp,
        ) {
        }
        // A null content description keeps the pointer decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.pointer_down),
            contentDescription = null,
            modifier = Modifier.q(10.dp, 8.dp).c(y = (-3).dp),
        )
    }
}
