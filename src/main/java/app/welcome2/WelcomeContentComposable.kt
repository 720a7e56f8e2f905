/*
 * Builds the welcome screen's Compose content, with caseIndex choosing the layout. Case 0 draws
 * WelcomeContent with the fragment's view model, the possibly null cached bitmap, the drawable id
 * and the fragment's three action callbacks. Any other case wraps a new case-0 instance inside a
 * SearchScaffold.
 */
package app.welcome2

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.SearchScaffold

class WelcomeContentComposable(private val fragment: WelcomeFragment, private val bitmap: Bitmap?, private val drawableResId: Int, private val caseIndex: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                WelcomeContent(
                    fragment.viewModel,
                    bitmap,
                    drawableResId,
                    fragment.openPrivacyWeb,
                    fragment.openTermsExternal,
                    fragment.observeTerms,
                    Modifier
                )
            }
            else -> {
                SearchScaffold(
                    null,
                    false,
                    false,
                    false,
                    false,
                    false
                ) { WelcomeContentComposable(fragment, bitmap, drawableResId, 0).invoke() }
            }
        }
    }
}
