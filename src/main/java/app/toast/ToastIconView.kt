/*
 * Shows a 56 dp tappable icon toast that moves vertically with an Animatable driven elsewhere.
 * Taps are forwarded together with a remembered click flag. Because the flag survives
 * recomposition, the callback receives the same MutableState on every tap and can read or reset
 * it.
 */
package app.toast

import app.R
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable

@Composable
internal fun showToastIcon(
  iconText: String,
  iconImageUrl: String,
  animatedOffSetY: Animatable<Float, AnimationVector1D>,
  onClickToast: (MutableState<Boolean>) -> Unit,
  modifier: Modifier
) {

  val iconClicked = remember { mutableStateOf(false) }

  // translationY is set inside graphicsLayer, so the Animatable is read at draw time and its value
  // is used in pixels rather than dp. This moves the icon without recomposition or relayout.
  Column(
    modifier = modifier
      .size(56.dp)
      .graphicsLayer { translationY = animatedOffSetY.value }
  ) {
    // The click state is handed to the callback so it can track repeated clicks.
    val onClick = remember(iconClicked, onClickToast) {
      { onClickToast(iconClicked) }
    }
    // Tap handling uses noRippleWithIntervalClickable with the remembered lambda. The lambda is
    // rebuilt only when the flag or the callback changes.
    Surface(
      color = colorResource(id = R.color.transparent),
      elevation = 4.dp,
      modifier = Modifier
        .padding(horizontal = 24.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .noRippleWithIntervalClickable(onClick = onClick)
    ) {
      // ToastCompactContent returns composable content, which is invoked here at once.
      ToastCompactContent(iconImageUrl, 0, iconText)()
    }
  }
}
