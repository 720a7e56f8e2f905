/*
 * Runs one of four effects on an ImageView, chosen by order, with all shared state kept on the
 * adapter. Orders 0 and 1 fade the view in with an AnimatorSet. Each set is started, stored in
 * visitedDays, and given a FlagSettingAnimatorListener that raises the flag guarding its own
 * branch when it ends. Order 2 calls lockAnimation and steps viewTypeSeed. Any other order reads
 * that seed to place a slanted white line over a lock image, so what it draws depends on how many
 * order-2 calls came before.
 */
package app.torvenor

import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.animation.ObjectAnimator

import com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2
import com.calvotor.mage2.R

import kotlin.jvm.internal.Lambda
import kotlin.math.tan

/**
 * order is fixed per instance and picks the branch; every branch casts the argument to ImageView,
 * so any other argument throws ClassCastException.
 */
class BonusAnimationAction(val adapter: TorveNorAdapter, val order: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(animationStep: Any?) {
        when (order) {
            0 -> {
                val formImageView = animationStep as ImageView

                // This branch plays only while animationsEnabled is false. Once any such set ends,
                // the type-0 listener sets it true and later calls leave the view alone, but calls
                // made before that each start their own set.
                if (adapter.animationsEnabled.not()) {
                    // Hidden first so the view does not show during the 400 ms start delay.
                    formImageView.alpha = 0f

                    val list = adapter.visitedDays

                    val alphaAnim = ObjectAnimator.ofFloat(formImageView, "alpha", 0f, 1f).apply {
                        interpolator = DecelerateInterpolator()
                    }

                    val scaleX = ObjectAnimator.ofFloat(formImageView, "scaleX", 1.5f, 1f).apply {
                        interpolator = BounceInterpolator()
                    }
                    val scaleY = ObjectAnimator.ofFloat(formImageView, "scaleY", 1.5f, 1f).apply {
                        interpolator = BounceInterpolator()
                    }

                    AnimatorSet().apply {
                        playTogether(alphaAnim, scaleX, scaleY)
                        startDelay = 400
                        duration = 1000
                        addListener(FlagSettingAnimatorListener(adapter, 0))
                    }
                        .also {
                            it.start()
                            // Stored so the dialog's onDestroyView can end it.
                            list.add(it)
                        }
                }
            }
            1 -> {
                val formImageView = animationStep as ImageView
                // Same gate as order 0, but on animatingIcon, which the type-1 listener sets.
                if (adapter.animatingIcon.not()) {
                    formImageView.alpha = 0f

                    val list = adapter.visitedDays

                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(formImageView, "alpha", 0f, 1f),
                            ObjectAnimator.ofFloat(formImageView, "translationY", a_2.d(-4, 1).toInt().toFloat(), 0f)
                        )
                        startDelay = 1000
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addListener(FlagSettingAnimatorListener(adapter, 1))
                        addListener(PickerDialogFragment(adapter, formImageView))
                    }
                        .also {
                            it.start()
                            list.add(it)
                        }
                } else {
                    // After the entry animation, the pending runnable is pushed back 25 ms
                    // instead. Removing it first leaves at most one queued post on mainHandler,
                    // and a null runnable does nothing.
                    adapter.pendingRunnable?.let { runnable ->
                        adapter.mainHandler.removeCallbacks(runnable)
                    }
                    adapter.pendingRunnable?.let { runnable ->
                        adapter.mainHandler.postDelayed(runnable, 25)
                    }
                }
            }
            2 -> {
                val imageView = animationStep as ImageView
                adapter.lockAnimation(imageView).also {
                    adapter.viewTypeSeed.get()
                        .also {
                            // Cycles the seed through 0..59: 58 becomes 59, while 59 or any higher
                            // value resets to 0.
                            if (it > 58) {
                                adapter.viewTypeSeed.set(0)
                            } else {
                                adapter.viewTypeSeed.set(it + 1)
                            }
                        }
                }
            }
            else -> {
                val backSlashImageView = animationStep as ImageView
                // The decoded resource is copied into a new ARGB_8888 bitmap, so each call yields
                // a fresh image.
                val bitmap = BitmapFactory.decodeResource(adapter.resources, R.drawable.item_purchase_bg_lock)
                val offscreenBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                Canvas().apply {
                    setBitmap(offscreenBitmap)
                    val paint = Paint()
                    drawBitmap(bitmap, 0f, 0f, paint)
                    paint.color = Color.WHITE
                    paint.isAntiAlias = true
                    paint.strokeWidth = a_2.d(5, 1).toInt().toFloat()
                    // SRC_ATOP paints the stroke only where the lock image already has alpha.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

                    val position = adapter.viewTypeSeed.get()
                    // The top end lies at width*position/7 in integer math; for example, width 140
                    // and position 3 give x 60. The bottom end sits left of it by height times the
                    // tangent of the fixed angle, so the line leans. Positions above 7 put the top
                    // past the right edge.
                    drawLine(
                        (bitmap.width * position / 7).toFloat(), 0f,
                        (bitmap.width * position / 7 - tan(0.2617993877991494) * bitmap.height).toFloat(), bitmap.height.toFloat(), paint
                    )
                }
                backSlashImageView.setImageBitmap(offscreenBitmap)
            }
        }
    }
}
