package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs [onLaunch] once when the calling composable enters the screen. */
@Composable
fun ScreenLaunchedEffect(onLaunch: () -> Unit) {
    LaunchedEffect(Unit) {
        onLaunch()
    }
}
