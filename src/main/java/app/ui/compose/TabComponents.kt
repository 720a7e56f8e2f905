package app.ui.compose

import app.R
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.history.MainTab
import app.deeplink.ActionDispatcher
import app.repository.SwitchedLambda
import app.toast.drawBadge

val spacing = 6f

@Composable
fun AnimatedIcon(
    reusedIcon: Int,
    resetIcon: Int,
    onVisible: SwitchedLambda,
    modifier: Modifier = Modifier
) {

    val iconScale = remember { Animatable(1f) }

    LaunchedEffect(reusedIcon) { app.ui.compose.PulseAnimationSuspend(reusedIcon) }
    val icon = R.drawable.ic_history
    // The positioning callback is remembered per resetIcon and onVisible, so it is rebuilt only
    // when one of those changes.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.size(24.dp).scale(iconScale.value)
            .onGloballyPositioned(remember(resetIcon, onVisible) { ViewerLambda(resetIcon, onVisible, 0) })
    )
}

@Composable
fun AnimatedPanel(
    resetPanel: Long,
    reusedPanel: Int,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val startOffset = with(density) { 120.dp.toPx() }
    val endOffset = with(density) { 46.dp.toPx() }

    // Starts at startOffset. At density 2.0 that is 240 px, and endOffset is 92 px. It is
    // remembered without a density key, so a later density change does not reset it.
    val offset = remember { Animatable(startOffset) }
    val visible = remember { mutableStateOf(false) }
    // Both sizes stay IntSize.Zero until the first layout pass reports them.
    val boxSize = remember { mutableStateOf(IntSize.Zero) }
    val anchorSize = remember { mutableStateOf(IntSize.Zero) }

    // Keyed on reusedPanel, so a new value cancels the running animation and starts it again. It
    // sits above the early return so it keeps running while the panel is hidden and can make it
    // visible.
    LaunchedEffect(reusedPanel) {
        PulseAnimationEffect(reusedPanel, density, offset, startOffset, visible)
    }

    // While hidden, nothing below is composed, so boxSize and anchorSize keep their last reported
    // values and are not updated.
    if (!visible.value) return

    // Fills the available area only so that boxSize holds its measured size. The inner offset is
    // computed from that size.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged(remember(boxSize) { StateUpdater<IntSize>(boxSize, 0) }),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .onSizeChanged(remember(anchorSize) { StateUpdater<IntSize>(anchorSize, 1) })
                .offset(
                    ViewerType(
                        resetPanel,
                        offset,
                        endOffset,
                        anchorSize,
                        boxSize
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            drawBadge(null)
        }
    }
}

@Composable
fun TabBar(
    selectedTab: MainTab,
    resetIcon: Boolean,
    reusedIcon: Boolean,
    reusedPanel: Int,
    resetPanel: Int,
    onVisible: SwitchedLambda,
    onGlobalPositioned: ActionDispatcher,
    modifier: Modifier = Modifier
) {
    // Everything composed inside ContentSlotLambda sees NoRippleTheme.
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        ContentSlotLambda(
            modifier = modifier,
            resetIcon = resetIcon,
            reusedIcon = reusedIcon,
            selectedTab = selectedTab,
            onGlobalPositioned = onGlobalPositioned,
            reusedPanel = reusedPanel,
            resetPanel = resetPanel,
            onVisible = onVisible
        )
    }
}

@Composable
fun Badge(
    modifier: Modifier,
    badgeColor: Color = colorResource(R.color.segment_selected_background),
    textColor: Color = colorResource(R.color.hex_black)
) {
    Box(
        modifier = modifier
            .size(14.dp)
            .background(badgeColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.badge),
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
