/*
 * Shows a vertical or horizontal arrow hint over the viewer and animates it. Setting direction
 * picks which arrow is visible. startIndicatorAnimation fades the view in and slides the matching
 * arrow while isIndicatorVisible is false, then after INDICATOR_SHOWN_MILLIS fades it out if the
 * flag is still true. The fade and slide animations are read from getters over the current state,
 * so direction should be set before the animation starts, and every fade gets a
 * ViewerAnimationListener built from this view.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.calvotor.mage2.R
import databinding.ViewerDirectionIndicatorBinding
import app.dialog2.ViewerAnimationListener
import app.data.history.Orientation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ビューアに表示する縦・横方向の誘導
 * 誘導に関連するアニメーションを提供している
 */
class ViewerDirectionIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's children sit directly inside this
     * ConstraintLayout; bindingOf hands the same binding to outside callers.
     */
    private val binding: ViewerDirectionIndicatorBinding = ViewerDirectionIndicatorBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * 現在表示中か
     */
    var isIndicatorVisible: Boolean = false

    /**
     * 閉じるアニメーション後のコールバック
     */
    var onFadeOutAnimationEnd : (() -> Unit)? = null

    /**
     * ビューアーの方向
     */
    var direction: Orientation =  Orientation.UNSPECIFIED
        /**
         * 指定された方向に応じてアイコンの表示を変更する
         */
        set(value) {
            field = value
            // For UNSPECIFIED, both arrows keep whatever visibility they already had.
            when (value) {
                Orientation.VERTICAL -> {
                    binding.horizontalArrow.visibility = View.GONE
                    binding.verticalArrow.visibility = View.VISIBLE
                }
                Orientation.HORIZONTAL -> {
                    binding.horizontalArrow.visibility = View.VISIBLE
                    binding.verticalArrow.visibility = View.GONE
                }
                else -> {
                    // NOT SUPPORTED
                }
            }
        }

    /** アニメーションID */
    private val innerIconSlideAnimationId
        get() = if (direction == Orientation.VERTICAL) {
            // Only VERTICAL gets slide_up_to_down. HORIZONTAL and UNSPECIFIED both fall through to
            // the other animation.
            R.anim.slide_up_to_down
        } else {
            // Used for both HORIZONTAL and UNSPECIFIED.
            R.anim.silde_in
        }

    /** アニメーションID */
    private val nextIndicatorAnimationId
        get() = if (isIndicatorVisible) {
            // The fade is always the opposite of the current flag: fade_out when the flag is true,
            // fade_in when it is false. The flag itself is not changed by this getter or by
            // startNextIndicatorAnimation.
            android.R.anim.fade_out
        } else {
            android.R.anim.fade_in
        }


    /**
     * 非表示の場合は表示アニメーションを開始し、コルーチンを起動する
     */
    fun startIndicatorAnimation(lifecycleScope : LifecycleCoroutineScope) {
        // If the indicator is already flagged visible, no fade-in or slide is restarted; only the
        // delayed fade-out below is scheduled.
        if (!isIndicatorVisible) {
            startNextIndicatorAnimation()
            // With UNSPECIFIED the view still fades in, but no arrow slides.
            when (direction) {
                Orientation.VERTICAL -> {
                    binding.verticalArrow.startAnimation(
                        AnimationUtils.loadAnimation(binding.verticalArrow.context, innerIconSlideAnimationId)
                    )
                }
                Orientation.HORIZONTAL -> {
                    binding.horizontalArrow.startAnimation(
                        AnimationUtils.loadAnimation(binding.horizontalArrow.context, innerIconSlideAnimationId)
                    )
                }
                else -> {

                }
            }

        }
        // This runs on every call, visible or not, so each call launches another routine: the
        // indicator stays for a while, then fades out.
        lifecycleScope.launch {
            // The coroutine is tied to lifecycleScope, so it is cancelled with that lifecycle and
            // never runs its fade after destruction.
            delay(INDICATOR_SHOWN_MILLIS)
            // The flag is checked again after the wait because when it is false the next animation
            // would be fade_in, which would wrongly show a hidden indicator.
            if (isIndicatorVisible) startNextIndicatorAnimation()
        }
    }

    /**
     * 表示状態に応じてフェードイン・フェードアウトのアニメーションを開始する
     */
    fun startNextIndicatorAnimation() {
        val animation = AnimationUtils.loadAnimation(context, nextIndicatorAnimationId)
        // The listener is attached before starting so it sees the animation's start and end.
        animation.setAnimationListener(ViewerAnimationListener(this, 1))
        // Animates the whole view, so both arrows fade along with it.
        startAnimation(animation)
    }


    companion object {
        /** How long the indicator stays before it fades out. */
        const val INDICATOR_SHOWN_MILLIS = 1500L

        /**
         * JvmStatic lets Java callers use ViewerDirectionIndicatorView.bindingOf without going
         * through Companion.
         */
        @JvmStatic
        fun bindingOf(view: ViewerDirectionIndicatorView): ViewerDirectionIndicatorBinding {
            return view.binding
        }
    }
}
