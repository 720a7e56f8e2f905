/*
 * A vertical comic RecyclerView that pinch-zooms by scaling itself between 1x and 2x and pans
 * sideways by moving its x. It pads its top and bottom so the smaller visible area still lines up
 * with the content. updateCurrentItem turns the first visible child's position into
 * fractionalIndex and fires onPageChanged when the whole page changes.
 */
package com.calvotor.mage2.ui.viewer.vertical.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.common.views.SwipeVerticalLayoutManager
import ui.recycler.SwipeRecyclerView
import app.viewer.vertical.ViewerGestureListener
import app.viewer.vertical.ViewerScrollListener

/**
 * 縦読み漫画のRecyclerViewをピンチズームに対応させるClass
 */
class VerticalViewerRecyclerView(context: Context, attrs: AttributeSet) :
    SwipeRecyclerView(context, attrs, 0) {

    companion object {
        /** 初期Index先頭 */
        const val INITIAL_INDEX = 0
    }

    /** onTapCenter callback */
    var onTapCenter: (() -> Unit)? = null

    /** requestToHideIndicator callback */
    var requestToHideIndicator: (() -> Unit)? = null

    /** onPageChanged callback */
    var onPageChanged: ((Int) -> Unit)? = null

    /** この時刻まではタッチイベントを無視する */
    var blockTouchUntil = 0L

    /** タッチ時に更新を止めるアニメーター */
    var animator: ValueAnimator? = null

    /** 現在表示している縦スクロールのIndex */
    private var currentIndex = INITIAL_INDEX

    /** 現在表示している縦スクロールのIndex(設定時はその位置へスクロールする) */
    var currentItemIndex: Int
        get() = currentIndex
        set(value) {
            // Every assignment fires onPageChanged, even for the same value. It then jumps so the
            // item's top sits at the list top, but only when the layout manager is a
            // SwipeVerticalLayoutManager.
            currentIndex = value
            onPageChanged?.invoke(value)
            (layoutManager as? SwipeVerticalLayoutManager)?.scrollToPositionWithOffset(value, 0)
        }

    /** 表示中のオフセット(端数をもつ) */
    var fractionalIndex = 0f

    var scrollOffset = 0f

    var pendingIndex = 0

    /** GestureDetector処理 */
    val gestureDetector =
        GestureDetectorCompat(context, ViewerGestureListener(this))

    init {

        /** スクロールリスナーを登録 */
        addOnScrollListener(ViewerScrollListener(this))
    }

    /** スケールに合わせてパディングを更新する */
    fun updatePadding(preserveRecyclerViewPagePosition: Boolean) {
        val oldPaddingTop = paddingTop
        // With scaleY 2, pivotY 400 and height 1000, top padding is 400*1/2 = 200 and bottom
        // padding is 600*1/2 = 300. At scale 1 both are 0.
        val newPaddingTop = (pivotY * (scaleY - 1) / scaleY).toInt()
        val newPaddingBottom =
            ((height - pivotY) * (scaleY - 1) / scaleY).toInt()

        setPadding(
            paddingLeft,
            newPaddingTop,
            paddingRight,
            newPaddingBottom
        )

        if (preserveRecyclerViewPagePosition) {
            // Scrolling by the change in top padding keeps items at the same screen spot when
            // zoomAt moves the pivot. setZoom skips this.
            scrollBy(0, oldPaddingTop - newPaddingTop)
        }
    }

    /** 指定位置を中心にズームする */
    fun zoomAt(pivotX: Float, pivotY: Float) {
        // Moving the pivot of a scaled view shifts where it draws by (new - old pivot) * (1 -
        // scale). Adding the opposite amount to x cancels that jump.
        this.x = x + (pivotX - this.pivotX) * (scaleX - 1)
        this.pivotX = pivotX
        this.pivotY = pivotY
        updatePadding(true)
    }

    /**
     * スケールを設定し、整合性を維持する為、即座にそれに倣うよう設定
     */
    fun setZoom(scale: Float) {
        val clampedScale = scale.coerceAtLeast(1.0f).coerceAtMost(2.0f)

        scaleX = clampedScale
        scaleY = clampedScale
        updatePadding(false)
        updateCurrentItem()
        panBy(0f)
    }

    /** 横方向に移動し、表示範囲内に収める */
    fun panBy(deltaX: Float) {
        x += deltaX
        // With pivotX 500, width 1000 and scale 2, x is kept between -500 and 500 so neither
        // scaled edge pulls inside the view. At scale 1 both limits are 0.
        x = x.coerceAtMost(-pivotX * (1 - scaleX))
        x = x.coerceAtLeast((measuredWidth - pivotX) * (1 - scaleX))
    }

    /**
     * 画面スクロールのindexを更新
     * 約半分の位置ぐらいに差し掛かるとindexを変更する
     */
    fun updateCurrentItem() {
        (layoutManager as? LinearLayoutManager)?.let { lm ->
            val firstIndex = lm.findFirstVisibleItemPosition()
            val v = lm.findViewByPosition(firstIndex) ?: return
            if (v.measuredHeight == 0) return

            // 次ページまでの端数を含めたオフセット
            val offset =
                (0.5f * v.measuredHeight - (v.bottom.toFloat() - paddingTop)) /
                    v.measuredHeight + 1.0

            fractionalIndex = firstIndex.toFloat()
            // 次のページが存在する場合のみ端数を加える
            if (lm.findViewByPosition(firstIndex + 1) != null) fractionalIndex += offset.toFloat()
            val p = fractionalIndex.toInt()

            // 別pageへ移動
            if (p != currentIndex) {
                // The backing field is set directly, so a scroll-driven change does not trigger
                // the setter's jump.
                currentIndex = p
                onPageChanged?.invoke(p)
            }
        }
    }

    /** @see RecyclerView.onTouchEvent */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        animator?.removeAllUpdateListeners()
        // Events are consumed and dropped until the wall-clock time passes blockTouchUntil.
        // Multi-pointer events are also consumed here, so they never scroll the list.
        if (System.currentTimeMillis() < blockTouchUntil) return true
        if (ev.pointerCount > 1) return true
        return if (gestureDetector.onTouchEvent(ev)) true else super.onTouchEvent(ev)
    }
}
