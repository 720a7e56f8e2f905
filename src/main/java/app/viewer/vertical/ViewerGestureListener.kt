/*
 * Reads touch gestures on the vertical viewer. A scroll judged near-horizontal starts a horizontal
 * pan, and a fling after such a pan animates a further pan. A double tap animates zoom between 1x
 * and 2x, and a single tap calls the view's center-tap callback. onDown resets the pan state, so
 * each gesture decides afresh whether it is a pan.
 */
package app.viewer.vertical

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import kotlin.math.abs
import kotlin.math.atan

@Suppress("DEPRECATION")
class ViewerGestureListener(private val recyclerView: VerticalViewerRecyclerView) : GestureDetector.SimpleOnGestureListener() {

    private val angleThreshold = 60    //move時判定角度(垂直寄りを除外)
    private val flingMultiplier = 2    //慣性スクロールの加速率
    private val durationFactor = 20    //アニメーション時間とフリック移動量の乗数
    private val historySize = 5        //入力スクロール判定用の記録要素数
    private val history = mutableListOf<PointF>()
    private var startPoint: PointF? = null


    private fun isNearHorizontal(x: Float, y: Float): Boolean {
        if (x == 0f && y == 0f) return false
        // The angle from the x axis must be under 60 degrees; e.g. dx 10, dy 5 is about 27
        // degrees. Any move with dx 0 is never horizontal.
        return if (x == 0f) false else abs(atan(y / x)) < this.angleThreshold * Math.PI / 180
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Clearing here stops one gesture's direction from carrying into the next.
        history.clear()
        startPoint = null
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

        //startPointが取れていない場合終了させる
        val startPoint = startPoint ?: return false

        // The fling uses only the distance from the pan start to the lift point. A 50 px move
        // animates up to 100 px over 1000 ms, at 20 ms per pixel.
        val threshold = startPoint.x
        val diff = e2.x - threshold
        ValueAnimator.ofFloat(diff * this.flingMultiplier).apply {
            duration = (abs(diff * this@ViewerGestureListener.durationFactor)).toLong()
            interpolator = ScrollInterpolator()
            addUpdateListener(AnimationUpdateListener(recyclerView, 1))
        }.also { valueAnimator ->
            valueAnimator.start()
            recyclerView.animator = valueAnimator
        }
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {

        if (e1 != null) {
            if (startPoint == null) {
                // A first move that is already near-horizontal starts the pan at the down point.
                // Otherwise points are stored newest first.
                if (history.isEmpty() && isNearHorizontal(e2.x - e1.x, e2.y - e1.y)) {
                    startPoint = PointF(e1.x, e1.y)
                } else {
                    history.add(0, PointF(e2.x, e2.y))
                    if (history.size >= historySize) {
                        // Trimming leaves four points and three segments, so a pan can begin only
                        // from the fifth stored event onward.
                        history.removeAt(history.size - 1)
                        // 記録した移動がすべて水平寄りならパンを開始する
                        if ((0 until history.size - 1).all { i ->
                                isNearHorizontal(history[i + 1].x - history[i].x, history[i + 1].y - history[i].y)
                            }) {
                            startPoint = PointF(e2.x, e2.y)
                        }
                    }
                }
            }

            startPoint?.also {
                // The pan uses the whole offset from the down point, not this event's distance.
                recyclerView.panBy(e2.x - e1.x)
            }
        }

        //インジケータ非表示導線を接続
        this.recyclerView.requestToHideIndicator?.invoke()

        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // A double tap while the list is scrolling is consumed without zooming.
        val view = recyclerView.also { if (it.scrollState != RecyclerView.SCROLL_STATE_IDLE) return true }
        view.zoomAt(e.x, e.y)
        val scale = view.scaleX
        // Any zoom above 1 animates back to 1; otherwise it animates to 2.
        val targetScale = if (scale > 1) 1.0f else 2.0f

        val longTapDuration = 100L
        ValueAnimator.ofFloat(scale, targetScale).apply {
            duration = longTapDuration
            addUpdateListener(AnimationUpdateListener(view, 0))
        }.also { valueAnimator ->
            valueAnimator.start()
        }

        val blockTime = longTapDuration * 2
        // blockTouchUntil is set 200 ms ahead, twice the animation length.
        view.blockTouchUntil = System.currentTimeMillis() + blockTime

        //インジケータ非表示導線を接続
        this@ViewerGestureListener.recyclerView.requestToHideIndicator?.invoke()

        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        recyclerView.onTapCenter?.invoke()
        return true
    }
}
