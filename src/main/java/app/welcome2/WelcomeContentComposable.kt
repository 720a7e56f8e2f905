package app.welcome2

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.compose.SearchScaffold

/**
 * Case 0 draws the welcome content. Other values wrap case 0 inside SearchScaffold, so the
 * fragment passes 1 and the scaffold's content lambda passes 0.
 */
class WelcomeContentComposable(private val fragment: WelcomeFragment, private val bitmap: Bitmap?, private val drawableResId: Int, private val caseIndex: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // When the changed flags report no change and the composer is skipping, the
                // previous output is kept.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The bitmap is null when the image is not in memory, and drawableResId
                    // travels alongside it. The three fragment callbacks map to
                    // WelcomeActionCallback cases 2, 1 and 0.
                    WelcomeComposables.WelcomeContent(
                        fragment.viewModel,
                        bitmap,
                        drawableResId,
                        fragment.openPrivacyWeb,
                        fragment.openTermsExternal,
                        fragment.observeTerms,
                        null,
                        composer,
                        64
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SearchScaffold(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        ComposableLambdaKt.b(
                            composer,
                            -520757150,
                            WelcomeContentComposable(fragment, bitmap, drawableResId, 0)
                        ),
                        composer,
                        1572864
                    )
                }
            }
        }
    }
}
