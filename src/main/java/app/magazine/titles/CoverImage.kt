/*
 * Draws a magazine cover as a 160 by 230 dp bordered box. The image, loaded from the given URL,
 * fills the box, and an optional pill-shaped badge sits over its bottom-right corner. The caller's
 * modifier is applied only to the image, so the outer box keeps its fixed size.
 */
package app.magazine.titles

import com.calvotor.mage2.R
import coil.compose.AsyncImage as SafeAsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.unit.nonScaledSp

@Composable
fun CoverImage(coverImageUrl: String, showBadge: Boolean, modifier: Modifier = Modifier) {
    // BottomEnd alignment is what places the badge in the bottom-right corner; the image is not
    // affected because it fills the whole box.
    Box(
        modifier = Modifier
            .width(160.dp)
            .height(230.dp)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.magazineList_coverImageBorder),
                shape = RectangleShape
            ),
        contentAlignment = Alignment.BottomEnd
    ) {
        // A null contentDescription marks the cover as decorative for accessibility services.
        SafeAsyncImage(
            model = coverImageUrl,
            contentDescription = null,
            modifier = modifier
                .fillMaxSize()
        )
        // The badge is declared after the image, so the Box draws it on top of the cover.
        if (showBadge) {
            // Padding comes before width and height, so the 8 dp gaps lie outside the 56 by 18 dp
            // badge, and the background and border cover only the badge itself. The 31 dp corner
            // radius is more than half the 18 dp height, so the ends are fully round.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 8.dp)
                    .width(56.dp)
                    .height(18.dp)
                    .background(
                        colorResource(id = R.color.magazineList_badgeBorder_magazineFree),
                        shape = RoundedCornerShape(31.dp)
                    )
                    .border(
                        width = 1.dp,
                        colorResource(id = R.color.magazineList_badge_magazineFree),
                        shape = RoundedCornerShape(31.dp)
                    )
            ) {
                // fillMaxWidth together with centered text spreads the label across the full 56
                // dp. The parent's Center alignment places its wrapped height vertically.
                Text(
                    text = stringResource(id = R.string.magazine_free),
                    color = colorResource(id = R.color.magazineList_badge_magazineFree),
                    fontSize = 10.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = true
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
            }
        }
    }
}
