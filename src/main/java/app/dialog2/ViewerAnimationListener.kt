/*
 * Handles animation callbacks for one of two views, chosen by kind. With kind 0, layout is cast to
 * a PageController; with any other kind, it is cast to a ViewerDirectionIndicatorView. A
 * mismatched layout throws ClassCastException in the first callback that casts it. For the
 * indicator, onAnimationStart flips isIndicatorVisible and onAnimationEnd acts on the new value.
 */
package app.dialog2

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView

class ViewerAnimationListener(
    val layout: ConstraintLayout,
    val kind: Int
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        when (this.kind) {
            0 -> {
                val pageController = this.layout as PageController
                // This toggle happens once per finished animation. The controller's visibility
                // then follows the new value: true shows it and false removes it with GONE.
                pageController.reverseNavigation = !pageController.reverseNavigation
                pageController.visibility =
                    if (pageController.reverseNavigation) View.VISIBLE else View.GONE
            }

            else -> {
                val directionIndicatorView = this.layout as ViewerDirectionIndicatorView
                ViewerDirectionIndicatorView.bindingOf(directionIndicatorView).root.visibility =
                    if (directionIndicatorView.isIndicatorVisible) View.VISIBLE else View.GONE
                // A fade-in (flag true) returns here, so onFadeOutAnimationEnd runs only after a
                // fade-out.
                if (directionIndicatorView.isIndicatorVisible) return
                val onFadeOutAnimationEnd = directionIndicatorView.onFadeOutAnimationEnd
                if (onFadeOutAnimationEnd != null) {
                    onFadeOutAnimationEnd.invoke()
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
        when (this.kind) {
            0 -> {
            }

            else -> {
                val viewerDirectionIndicatorView = layout as ViewerDirectionIndicatorView
                viewerDirectionIndicatorView.isIndicatorVisible = !viewerDirectionIndicatorView.isIndicatorVisible
                // The root is shown whatever the new flag is, so a fade-out stays on screen until
                // onAnimationEnd sets GONE.
                ViewerDirectionIndicatorView.bindingOf(viewerDirectionIndicatorView).root.visibility = View.VISIBLE
            }
        }
    }
}
