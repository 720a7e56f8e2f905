/*
 * Builds a 106 by 58 dp tappable chip with an icon above a short label, plus an optional overlay
 * slot. The caller's modifier is extended with size, clip, border and background, then passed to a
 * Surface that adds elevation and rippleClickable handling. Inside, a full-size Box centres the
 * icon and label column, then hands its BoxScope to the optional content so overlays can align
 * themselves anywhere within the chip.
 */
package app.ui.menu

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleClickable
import app.ui.compose.StyledText

object MenuChip {
    @Composable
    fun showMenuChip(
        imageResId: Int,
        menuLabel: String,
        onClick: () -> Unit,
        modifier: Modifier,
        content: (@Composable BoxScope.() -> Unit)? = null
    ) {
        // Size comes after the caller's modifier, so any size the caller already fixed constrains
        // it; the border reuses the 4dp shape so its outline follows the clipped corners.
        val baseModifier = modifier
            .size(106.dp, 58.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(
                width = 1.dp,
                color = colorResource(R.color.radium6),
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = colorResource(R.color.radiumpulsate1),
                shape = RectangleShape
            )

        // Keep the same click handler instance while onClick is unchanged
        val clickAction: () -> Unit = remember(onClick) { { onClick() } }

        // The Surface colour is transparent, so the chip's fill comes only from the background in
        // baseModifier, while the 2dp elevation adds a shadow.
        Surface(
            modifier = baseModifier.rippleClickable(
                onClick = clickAction
            ),
            color = Color.Transparent,
            elevation = 2.dp
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // contentDescription is null, so only the label text is exposed to
                    // accessibility services.
                    Image(
                        painter = painterResource(id = imageResId),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        text = menuLabel,
                        color = colorResource(R.color.radiumwhite1),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // Called after the Column, so overlay content is placed later in the Box and draws
                // above the icon and label; when content is null nothing extra is drawn.
                content?.invoke(this)
            }
        }
    }
}
