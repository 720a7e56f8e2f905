/*
 * Carries out a pending scroll-to-top request held in the view model and then clears the request
 * flag.
 */
package app.ui.title

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import app.viewmodel.TitleDetailViewModel

/**
 * 先頭へのスクロール要求が立っていれば先頭までスクロールし、要求を下ろす
 */
suspend fun scrollToTopIfRequested(viewModel: TitleDetailViewModel, scrollState: ScrollState) {
    if (viewModel.shouldScrollToTop.value) {
        // Scrolling by minus the current offset lands at 0; the flag clears only after this
        // suspend call returns.
        scrollState.scrollBy((0 - scrollState.value).toFloat())
        viewModel.shouldScrollToTop.value = false
    }
}
