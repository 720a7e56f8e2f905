/*
 * Provides fading scroll-to-top buttons for a ScrollState, a LazyListState and a LazyGridState.
 * Each composable remembers the previous scroll position, derives visibility by comparing it with
 * the current one, and wraps the button in AnimatedVisibility with fade in and out. A
 * composition-bound coroutine scope is kept so a click can launch the animated scroll.
 */
package app.ui.compose

import app.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun ScrollStateIndicator(
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    val isScrolledDown = remember { mutableStateOf(false) }
    // Starts from the value at first composition, so the first effect run compares equal positions
    // and leaves the button hidden.
    val lastScrollValue = remember { mutableStateOf(scrollState.value) }

    // Keyed on the scroll position, the effect restarts on each change and runs one comparison
    // step; e.g. 0 to 300 shows the button, and a later 300 to 120 hides it.
    LaunchedEffect(scrollState.value) {
        ScrollStateEffect(scrollState, isScrolledDown, lastScrollValue)
    }
    val scope = rememberCoroutineScope()
    AnimatedVisibility(
        visible = isScrolledDown.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(bottom = 10.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // clip comes before size and background, so the rectangular fill is drawn clipped to a
            // 32dp circle.
            IconButton(
                onClick = {
                    scope.launch {
                        // Scrolling to 0 lowers the value, so the next effect step sets
                        // isScrolledDown to false and the button fades out.
                        scrollState.animateScrollTo(0)
                    }
                },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp)
                    .background(colorResource(id = R.color.surface_default), RectangleShape)
            ) {
                Icon(painterResource(R.drawable.baseline_keyboard_arrow_up_24), contentDescription = null)
            }
        }
    }
}

@Composable
fun LazyListIndicator(
    listState: LazyListState,
    modifier: Modifier = Modifier,
    showButton: Boolean = true
) {
    val coroutineScope = rememberCoroutineScope()

    // Holds the first visible item index from when the state was first remembered; with
    // previousScroll it is keyed on listState, so a new state object starts fresh.
    val isScrollingUp = remember(listState) { mutableStateOf(listState.firstVisibleItemIndex) }
    val previousScroll = remember(listState) { mutableStateOf(listState.firstVisibleItemScrollOffset) }
    val shouldShowButton by remember(listState) {
        derivedStateOf {
            // ScrollBackCheck is built and invoked inside derivedStateOf, so the state it reads is
            // tracked and the Boolean is recomputed when that state changes, while recomposition
            // follows only when the result flips. The list passes 2 and the grid passes 3.
            ScrollBackCheck(
                listState,
                isScrollingUp,
                previousScroll,
                2
            )()
        }
    }

    // The content lambda builds ScrollToTopButtonContent and invokes it with the
    // AnimatedVisibilityScope receiver, handing over showButton and the scope.
    AnimatedVisibility(
        visible = shouldShowButton,
        enter = fadeIn(),
        exit = fadeOut(),
        content = { ScrollToTopButtonContent(modifier, coroutineScope, showButton, listState)(this) }
    )
}

@Composable
fun LazyGridIndicator(
    lazyGridState: LazyGridState,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()

    val previousIndex = remember(lazyGridState) { mutableStateOf(lazyGridState.firstVisibleItemIndex) }
    val previousScroll = remember(lazyGridState) { mutableStateOf(lazyGridState.firstVisibleItemScrollOffset) }
    val shouldShowButton by remember(lazyGridState) {
        derivedStateOf {
            ScrollBackCheck(
                lazyGridState,
                previousIndex,
                previousScroll,
                3
            )()
        }
    }

    // Unlike the list version, no showButton flag is passed; GridButtonVisibility gets only the
    // modifier, scope and grid state.
    AnimatedVisibility(
        visible = shouldShowButton,
        enter = fadeIn(),
        exit = fadeOut(),
        content = { GridButtonVisibility(modifier, coroutineScope, lazyGridState)(this) }
    )
}

/**
 * One step of [ScrollStateIndicator]'s effect: isScrolledDown becomes whether the position moved
 * down since the last step (e.g. 300 after 200 gives true), then the position is stored.
 */
private fun ScrollStateEffect(
    scrollState: ScrollState,
    isScrolledDown: MutableState<Boolean>,
    lastScrollValue: MutableState<Int>
) {
    isScrolledDown.value = scrollState.value > lastScrollValue.value
    lastScrollValue.value = scrollState.value
}
