/*
 * Draws a single-line toast banner whose background and icon are picked by the ordinal of the
 * given DialogType. Its vertical position follows an Animatable that the caller owns and drives,
 * so this composable only reads the Animatable's current value.
 */
package app.toast

import app.R
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.history.DialogType
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

@Composable
internal fun showNotification(
    notificationText: String,
    toastType: DialogType,
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    modifier: Modifier
) {
    // Ordinals 0–1, then 2–4 and 7, then 5 each get their own background color. Any other ordinal,
    // such as 6, throws during composition.
    val containerColor: Int = when (toastType.ordinal) {
        0, 1 -> R.color.compose_toast_background_popup
        2, 3, 4, 7 -> R.color.compose_toast_background_honor
        5 -> R.color.compose_toast_background_error
        else -> throw IllegalStateException("Undefined NotifyType.")
    }
    // Ordinal 5 shares the icon of 2–4 even though it has its own background, and 7 has no icon.
    // Ordinal 6, or any other unlisted ordinal, throws.
    val iconRes: Int? = when (toastType.ordinal) {
        0, 1 -> R.drawable.compose_ic_character
        2, 3, 4, 5 -> R.drawable.compose_ic_love
        7 -> null
        else -> throw IllegalStateException("Undefined NotifyType.")
    }
    // The box is square, with the type's code used as dp for both sides. Reading the Animatable
    // value here recomposes this function on every frame. toInt truncates toward zero, so -45.7
    // becomes -45 dp.
    Column(modifier = modifier
      .size(toastType.code.dp)
      .offset(y = animatedOffSetY.value.toInt().dp)
    ) {
        Surface(color = colorResource(id = containerColor),
          elevation = 4.dp,
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 35.dp)
            .clip(RoundedCornerShape(10.dp))
        ) {
          // The icon, spacer and text are centred as one group across the full height of the
          // surface.
          Row(modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            // The painter is resolved and drawn only when an icon exists. With ordinal 7 nothing
            // is drawn, but the 12 dp spacer still comes before the text.
            iconRes?.let { painterResource(id = it) }
              ?.let { painter ->
                Image(
                  painter = painter,
                  contentDescription = null
                )
              }
            Spacer(modifier = Modifier.width(12.dp))
              StyledText(
                  text = notificationText,
                  color = colorResource(id = R.color.compose_text_color),
                  fontSize = 14.nonScaledSp,
                  textAlign = TextAlign.Center,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1
              )
          }
      }
    }
}
