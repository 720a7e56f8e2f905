/*
 * Builds a bottom tab bar and a floating panel linked to its first tab. TabBar lays out one
 * NavigationBarItem per MainTab value. The first item's icon is AnimatedIcon, which scales through
 * an Animatable and reports its centre through onVisible. AnimatedPanel runs its own Animatable
 * offset and places a box that draws a badge through the ViewerType offset lambda. ViewerType uses
 * the measured sizes of a full-size box and of the anchor box, and reads the centre's y as a
 * distance up from the bottom, the form AnimatedIcon computes.
 */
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.animation.core.AnimationVector1D
import kotlin.math.roundToInt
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
import app.repository.SwitchedLambda
import app.toast.drawBadge

/**
 * Horizontal padding, in dp, added on the outer edge of the first and last tab items.
 */
val spacing = 6f

@Composable
fun AnimatedIcon(
    reusedIcon: Int,
    resetIcon: Int,
    onVisible: SwitchedLambda,
    modifier: Modifier = Modifier
) {

    // Starts at scale 1 and is remembered, so the scale survives recomposition while
    // PulseAnimationSuspend works on it.
    val iconScale = remember { Animatable(1f) }

    // Keyed on reusedIcon: each change to that value cancels a running call and starts
    // PulseAnimationSuspend again with the new value.
    LaunchedEffect(reusedIcon) { app.ui.compose.PulseAnimationSuspend(reusedIcon, iconScale) }
    // The drawable is fixed, and neither parameter selects it.
    val icon = R.drawable.ic_history
    // The position callback is remembered on resetIcon and onVisible, so a new lambda is built
    // only when one of them changes. Example: an icon at root y 1000 with height 48 and resetIcon
    // 1100 reports y = 1100 - 1024 = 76.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.size(24.dp).scale(iconScale.value)
            .onGloballyPositioned(remember(resetIcon, onVisible) {
                // The icon's centre, its y counted up from the bottom of the bar (resetIcon high).
                { coordinates -> onVisible(Offset(coordinates.positionInRoot().x + coordinates.size.width / 2.0f,
                    resetIcon - (coordinates.positionInRoot().y + coordinates.size.height / 2.0f))) }
            })
    )
}

@Composable
fun AnimatedPanel(
    resetPanel: Offset,
    reusedPanel: Int,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // 120 dp and 46 dp converted to pixels at the current density, for example 360 and 138 px at
    // density 3.
    val startOffset = with(density) { 120.dp.toPx() }
    val endOffset = with(density) { 46.dp.toPx() }

    // Starts at startOffset. ViewerType adds this value to y, so larger values push the panel
    // down.
    val offset = remember { Animatable(startOffset) }
    // Starts hidden and is handed to PulseAnimationEffect. Reading it below makes this composable
    // recompose when it changes.
    val visible = remember { mutableStateOf(false) }
    // Both sizes stay IntSize.Zero until the first layout pass. With a zero anchor, ViewerType
    // puts the panel's left edge at the icon centre's x.
    val boxSize = remember { mutableStateOf(IntSize.Zero) }
    val anchorSize = remember { mutableStateOf(IntSize.Zero) }

    // Restarts whenever reusedPanel changes, cancelling any run still in progress.
    LaunchedEffect(reusedPanel) {
        PulseAnimationEffect(reusedPanel, density, offset, startOffset, visible)
    }

    // While hidden, nothing is composed, so neither size callback nor the offset lambda runs.
    if (!visible.value) return

    // Fills the available space, so its height gives ViewerType the bottom edge that the icon's y
    // is measured from.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged(remember(boxSize) { StateUpdater(boxSize as MutableState<Any?>, 0) }),
        contentAlignment = Alignment.TopStart
    ) {
        // The lambda form of offset is read at placement, so animation frames and size changes
        // move the box without recomposing it. Example at density 3: box height 2000, icon centre
        // (540, 76), anchor 200 by 100 and offset 0 give x = 540 - 100 = 440 and y = 2000 - 76 -
        // 138 - 100 = 1686.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .onSizeChanged(remember(anchorSize) { StateUpdater(anchorSize as MutableState<Any?>, 1) })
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
            // The panel's content is whatever drawBadge composes.
            drawBadge()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabBar(
    selectedTab: MainTab,
    resetIcon: Boolean?,
    reusedIcon: Boolean?,
    reusedPanel: Int,
    resetPanel: Int,
    onVisible: SwitchedLambda,
    onGlobalPositioned: (MainTab) -> Unit,
    modifier: Modifier? = null
) {
    // No ripple on the tabs (material3's ripple configuration; RippleTheme is deprecated).
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // A 56 high navigation bar at the bottom of the box, one item per MainTab in order; the
        // first tab's icon is the animated one, the bookcase (2) and my page (3) tabs carry the badges.
        Box(modifier = modifier ?: Modifier) {
            NavigationBar(
                modifier = Modifier.align(Alignment.BottomCenter).height(56.dp),
                containerColor = colorResource(R.color.top_shadow_background)
            ) {
                // values() returns the tabs in declaration order, so each index below equals that
                // tab's ordinal.
                val tabs = MainTab.values()
                tabs.forEachIndexed { index, tab ->
                    val showBadge = when (tab.ordinal) {
                        // The flags are nullable: null counts as no badge, and only true shows
                        // one.
                        2 -> resetIcon == true
                        3 -> reusedIcon == true
                        else -> false
                    }
                    // The first and last items get extra padding on their outer edge.
                    val horizontalPadding = when (index) {
                        // when takes the first match, so a single tab gets start padding only.
                        0 -> Modifier.padding(start = spacing.dp)
                        tabs.size - 1 -> Modifier.padding(end = spacing.dp)
                        else -> Modifier
                    }
                    // onClick passes the tapped tab to onGlobalPositioned. selected is true only
                    // for the item equal to selectedTab.
                    NavigationBarItem(
                        selected = selectedTab == tab,
                        onClick = { onGlobalPositioned(tab) },
                        icon = {
                            Box(modifier = Modifier.offset(y = 2.dp)) {
                                if (index == 0) {
                                    // The arguments cross over: TabBar's reusedPanel becomes the
                                    // icon's pulse key, and resetPanel is the height the icon's y
                                    // is subtracted from.
                                    AnimatedIcon(reusedPanel, resetPanel, onVisible)
                                } else {
                                    Icon(painter = painterResource(tab.iconResId), contentDescription = null, modifier = Modifier.size(24.dp))
                                }
                                if (showBadge) {
                                    // Aligned to the icon box's top centre, then moved 16 dp right
                                    // and 4 dp up.
                                    Badge(Modifier.align(Alignment.TopCenter).offset(16.dp, (-4).dp))
                                }
                            }
                        },
                        modifier = horizontalPadding,
                        label = {
                            Text(text = stringResource(tab.titleResId), modifier = Modifier.offset(y = (-2).dp), fontSize = 10.sp)
                        },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = colorResource(R.color.navigation_selected),
                            selectedTextColor = colorResource(R.color.navigation_selected),
                            indicatorColor = Color.Transparent,
                            unselectedIconColor = colorResource(R.color.secondary_text),
                            unselectedTextColor = colorResource(R.color.secondary_text)
                        )
                    )
                }
            }
        }
    }
}

/** The panel's place: centred over the tab icon at [iconCentre], endOffset above it, moved down by the bounce [offset]. */
fun ViewerType(
    iconCentre: Offset,
    offset: Animatable<Float, AnimationVector1D>,
    endOffset: Float,
    anchorSize: MutableState<IntSize>,
    boxSize: MutableState<IntSize>
): Density.() -> IntOffset = {
    IntOffset(
        (iconCentre.x - anchorSize.value.width / 2f).roundToInt(),
        (boxSize.value.height - iconCentre.y - endOffset - anchorSize.value.height + offset.value).roundToInt()
    )
}

/**
 * Default colours are resolved from resources during composition whenever the caller omits them.
 */
@Composable
fun Badge(
    modifier: Modifier,
    badgeColor: Color = colorResource(R.color.segment_selected_background),
    textColor: Color = colorResource(R.color.hex_black)
) {
    // A 14 dp filled circle. The caller's modifier comes first, so its alignment and offset apply
    // before the size and background.
    Box(
        modifier = modifier
            .size(14.dp)
            .background(badgeColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Text from R.string.badge, centred in the circle at 10 sp bold.
        Text(
            text = stringResource(R.string.badge),
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
