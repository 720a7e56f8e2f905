/*
 * Draws a row of tabs over a pager, one per PurchaseType entry, and fades each tab's content color
 * when its selection changes. TabRow picks the selected tab from the pager's current page. When a
 * tab is clicked, it first reports the index through onTabSelected. Then, in a coroutine from the
 * composition scope, it jumps the pager to that page and scrolls the given list back to its first
 * item. TabItem wraps its label in ContentColorTransition, which animates a color from the
 * selection flag and passes it to the label through LocalContentColor and LocalContentAlpha.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.history.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import kotlinx.coroutines.launch
import app.viewmodel.PurchaseType

object PagerTabs {
    @Composable
    fun TabItem(selected: Boolean, onClick: () -> Unit, title: String, modifier: Modifier = Modifier) {
        // The ripple is bounded, so the press effect is clipped to the tab's Box instead of
        // spreading as an unclipped circle.
        val ripple = ripple(bounded = true, color = colorResource(R.color.pager_tab_ripple))
        ContentColorTransition(
            colorResource(R.color.pager_tab_ripple),
            colorResource(R.color.pager_tab_ripple),
            selected
        ) {
            Box(
                modifier = modifier.selectable(
                    selected = selected,
                    onClick = onClick,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple
                ),
                contentAlignment = Alignment.Center
            ) {
                Text(text = title)
            }
        }
    }

    @Composable
    fun ContentColorTransition(
        activeColor: Color,
        inactiveColor: Color,
        selected: Boolean,
        content: @Composable () -> Unit
    ) {
        // The empty label only names the transition for tooling; the target state flips whenever
        // the selected argument changes between recompositions.
        val transition = updateTransition(targetState = selected, label = "")
        val color by transition.animateColor(
            transitionSpec = {
                // Fading in waits for the fade out of the previous selection.
                if (false isTransitioningTo true) {
                    // Selecting waits 100 ms and then fades for 150 ms, ending at 250 ms, while
                    // deselecting takes 100 ms, so the old tab has finished fading before the new
                    // one starts.
                    tween(durationMillis = 150, delayMillis = 100, easing = LinearEasing)
                } else {
                    tween(durationMillis = 100, easing = LinearEasing)
                }
            }
        ) { isSelected -> if (isSelected) activeColor else inactiveColor }
        // The animated color is split so LocalContentColor stays opaque and its alpha travels in
        // LocalContentAlpha, which Material Text recombines; for example, a color at alpha 0.6
        // becomes an opaque color plus a content alpha of 0.6.
        CompositionLocalProvider(
            LocalContentColor provides color.copy(alpha = 1.0f),
            LocalContentAlpha provides color.alpha,
            content = content
        )
    }

    @Composable
    fun TabRow(
        pagerState: PagerState,
        lazyListState: LazyListState,
        onTabSelected: (Int) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The scope belongs to this composition, so a page jump started by a click is cancelled if
        // the row leaves the composition.
        val scope = rememberCoroutineScope()
        Row(modifier = modifier.fillMaxWidth(1.0f)) {
            // Each 16 dp side box draws a 1 dp line along its bottom edge, so the line under the
            // tabs seems to run past the tab row to both ends of the full-width Row.
            Box(modifier = Modifier.width(16.dp).height(44.dp)) {
                Divider(
                    modifier = Modifier.height(1.dp).align(Alignment.BottomCenter),
                    color = colorResource(R.color.pager_tab_divider)
                )
            }
            // This takes the leftover width through weight(1f) between the side boxes. The
            // indicator looks up tabPositions by pagerState.currentPage, so the current page must
            // stay below the number of PurchaseType entries or the lookup throws.
            androidx.compose.material.TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .height(44.dp)
                    .weight(1.0f, true)
                    .background(colorResource(R.color.base_white), RectangleShape),
                backgroundColor = colorResource(R.color.base_white),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]))
                },
                divider = { Divider(color = colorResource(R.color.pager_tab_divider)) }
            ) {
                // Tabs follow the declaration order of PurchaseType, and each entry's index is the
                // page it selects; onTabSelected runs at once, before the page jump inside the
                // launched coroutine.
                PurchaseType.values().forEachIndexed { index, categoryTab ->
                    TabItem(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            onTabSelected(index)
                            scope.launch { scrollToPage(pagerState, index, lazyListState) }
                        },
                        title = stringResource(categoryTab.labelRes)
                    )
                }
            }
            // Mirrors the left box at the right end of the row.
            Box(modifier = Modifier.width(16.dp).height(44.dp)) {
                Divider(
                    modifier = Modifier.height(1.dp).align(Alignment.BottomCenter),
                    color = colorResource(R.color.pager_tab_divider)
                )
            }
        }
    }
}
