/*
 * Draws and handles results for EpisodeCommentFragment through one two-argument function class
 * whose index picks the branch. Index 1 draws a SearchScaffold whose content is an index-0
 * instance. Index 0 draws the share-lead overlay from fragment state. Any other index handles the
 * support dialog result.
 */
package app.comment

import androidx.compose.runtime.Composer
import androidx.viewpager2.widget.ViewPager2
import app.data.history.FeatureFlag
import kotlin.jvm.internal.Lambda
import app.compose.SearchScaffold

class SupportComposeLambda(val fragment: EpisodeCommentFragment, val index: Int) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // With p2 = 2, 2 and 11 gives 2, so composer.i() decides whether composer.E() runs
                // in place of drawing; with p2 = 3 the mask gives 3 and the content is drawn.
                if (((p2 as Number).toInt() and 11) == 2 && composer.i()) {
                    composer.E()
                } else {
                    val tracker = fragment.shareLeadTracker
                    val refreshing = fragment.viewModel.isRefreshing.value as Boolean
                    // The overlay reads isRefreshing at the moment of drawing, so the value must
                    // already be set when this runs.
                    ShareLeadOverlay.ShareLeadOverlayContent(0, composer, null, tracker, fragment.onShareLeadClick, refreshing)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.i()) {
                    composer.E()
                } else {
                    SearchScaffold.Content(null, false, false, false, false, false,
                        androidx.compose.runtime.internal.b(composer, 1609920578, SupportComposeLambda(fragment, 0)), composer, 1572864)
                }
            }
            else -> {
                // Fragment result from the support dialog
                (fragment.binding!!.viewPager as ViewPager2).post(
                    com.moloco.sdk.acm.eventprocessing.i_2(fragment, 13))

                // Refreshing is switched on and content hidden only when the flag is ENABLED and a
                // title share exists; the handled flag below is set in every case.
                if (fragment.featureFlag.value == FeatureFlag.ENABLED && fragment.viewModel.titleShare != null) {
                    fragment.viewModel.isRefreshing.value = true
                    EpisodeCommentFragment.hideContentViews(fragment)
                }

                fragment.viewModel.isSupportDialogHandled = true
            }
        }
        return Unit
    }
}
