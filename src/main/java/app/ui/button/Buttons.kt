/*
 * Defines two composable buttons that both wrap their content in a Surface with a 4dp rounded
 * shape, and the caller's modifier sizes that Surface. Button draws an outlined, transparent box
 * with bold red centered text and can add a cart icon at the end. Its click handling comes from
 * one of two interval clickable modifiers, picked by withRipple. ButtonWithIcon draws a filled
 * red_light row with a cart icon, a spacer and white text, and it always uses the ripple variant.
 */
package app.ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.clickable.noRippleWithIntervalClickable
import app.clickable.rippleWithIntervalClickable
import app.ui.compose.StyledText

@Composable
fun Button(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier,
    showIcon: Boolean = false,
    fontSize: TextUnit = 14.sp,
    withRipple: Boolean = true
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp)
    ) {
        Box(
            modifier = (if (withRipple) {
                Modifier.rippleWithIntervalClickable(onClick = onClick)
            } else {
                Modifier.noRippleWithIntervalClickable(onClick = onClick)
            })
                .clip(RoundedCornerShape(4.dp))
                .border(1.dp, colorResource(R.color.red), RoundedCornerShape(4.dp))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            StyledText(
                text = buttonText,
                color = colorResource(id = R.color.red),
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // Box stacks its children, so the icon is layered over the right edge 8dp in. The text
            // stays centered whether or not the icon is shown.
            if (showIcon) {
                Image(
                    painter = painterResource(id = app.R.drawable.ic_cart_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp)
                )
            }
        }
    }
}

@Composable
fun ButtonWithIcon(buttonText: String, onClick: () -> Unit, modifier: Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp)
    ) {
        // The fill is a plain rectangle here, and the rounded outline comes from the Surface
        // shape.
        Row(
            modifier = Modifier
                .background(colorResource(id = R.color.red_light), RectangleShape)
                .rippleWithIntervalClickable(onClick = onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = app.R.drawable.ic_cart),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Unlike Button, the font size is fixed at 14sp. Icon, spacer and text are centered
            // together as one group.
            StyledText(
                text = buttonText,
                color = colorResource(id = R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
