/*
 * Represents one horizontal-viewer page that zooms and pans its inflated layout through a private
 * Matrix, which dispatchDraw applies as a translate and a scale. zoomAt post-scales the matrix
 * about a focus point with the scale kept between 1 and 2, then calls translateBy(0, 0) so the
 * content is pulled back inside its bounds. translateBy clamps every pan so the visible window
 * stays within contentRect. toggleZoom animates between 1x and 2x through zoomAt, and canScroll
 * tells the pager whether a horizontal drag can still pan this page. All these methods read the
 * shared matrix afresh on every call.
 */
package com.calvotor.mage2.ui.viewer.horizontal.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotor.mage2.R
import databinding.HorizontalViewerPageBinding

/**
 * 横読みビュアーの一ページ分のView
 * Viewpagerによってインスタンスの管理をしている。
 */
class HorizontalViewerPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    var binding: HorizontalViewerPageBinding
    /**
     * Starts as a copy of the view's own transform. Later changes touch only this copy and reach
     * the screen through dispatchDraw, not through the view's transform properties.
     */
    private val matrix: Matrix = Matrix(getMatrix())
    val focusPoint = PointF(0.0f, 0.0f)


    /**
     * The layout is inflated without attaching, then added explicitly and bound from that root.
     */
    init {
        val folderViewLayout = LayoutInflater.from(context).inflate(R.layout.horizontal_viewer_page,
            this, false)
        addView(folderViewLayout)
        binding = HorizontalViewerPageBinding.bind(folderViewLayout)
    }

    /**
     * 画面サイズ
     */
    private val contentRect: Rect
        get() {
            // Built from the measured size, so the unscaled content is exactly the view size and
            // is 0 by 0 before measurement.
            return Rect(0, 0, this.measuredWidth, this.measuredHeight)
        }

    /**
     * 倍率
     */
    private val scaleFactor: Float
        get() {
            // Only the X scale is read because zoomAt always scales both axes by the same factor.
            val matrixValues = FloatArray(9)
            this.matrix.getValues(matrixValues)
            return matrixValues[Matrix.MSCALE_X]
        }

    /**
     * ===============================================================================
     * View
     * ===============================================================================
     */
    /**
     * Matrix の値を描画に反映する
     * ViewGroup systemが呼び出す
     */
    override fun dispatchDraw(canvas: Canvas) {
        val matrixValues = FloatArray(9)
        this.matrix.getValues(matrixValues)
        // save and restore stop this page's transform from leaking into later drawing on the same
        // canvas.
        canvas.save()
        // Translating and then scaling draws a child point p at trans + scale * p, which matches
        // the matrix as long as it has no skew.
        canvas.translate(matrixValues[Matrix.MTRANS_X] , matrixValues[Matrix.MTRANS_Y])
        canvas.scale(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSCALE_Y])
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /**
     * スクロールできるかの判定
     * viewpagerとのスクロール競合の判定に使う
     */
    fun canScroll(dx: Float) : Boolean {
        // 比率が1の場合は常にviewpagerと競合なし
        if (scaleFactor == 1.0f) {
            // At 1x there is nothing to pan, so the pager always gets the drag.
            return false
        }
        val matrixValues = FloatArray(9)
        this.matrix.getValues(matrixValues)
        // transX is how far, in scaled pixels, the visible window's left edge lies to the right of
        // the content's left edge.
        val transX: Float = -matrixValues[Matrix.MTRANS_X]
        // A rightward finger move reveals the left side, so it is refused once the window is
        // within 1 px of the left edge.
        if (dx > 0) {
            if (transX < 1.0) {
                return false
            }
        } else if (dx < 0) {
            val viewRect = Rect()
            this.getDrawingRect(viewRect)
            // Remaining room on the right. For example, with width 1000, scale 2, transX 900 and
            // view width 1000, 2000 - 1900 = 100, so the page can still scroll; at transX 1000 the
            // room is 0, so it cannot.
            val canChange = (contentRect.width() * scaleFactor) - (transX + viewRect.width())
            if (canChange < 1.0) {
                return false
            }
        }
        return true
    }

    /**
     * 拡大の切り替え
     * ダブルクリックに反応して拡大・縮小表示を繰り返す
     */
    fun toggleZoom(focusX : Float, focusY : Float) {
        // A scale of 1.5 animates back to 1, while a scale of exactly 1 animates to 2.
        val useScale = if (scaleFactor > 1.0f) 1.0f else 2.0f
        ValueAnimator.ofFloat(scaleFactor, useScale).apply {
            duration = 100
            // Each frame passes an absolute target scale; onZoomAnimationUpdate turns it into a
            // factor relative to the current scale.
            addUpdateListener { updatedAnimation -> onZoomAnimationUpdate(this@HorizontalViewerPageView, focusX, focusY, updatedAnimation!!) }
            start()
        }
    }

    /**
     * ズームをリセットする
     */
    fun resetZoom() {
        // A factor of 0.5 from any scale up to 2 lands at or below 1 and is clamped to exactly 1,
        // centred on the view. For example, 1.5 × 0.5 = 0.75 becomes a factor of 1/1.5.
        zoomAt(0.5f, this.measuredWidth / 2.0f, this.measuredHeight / 2.0f)
    }

    /**
     * ズームを行う
     */
    fun zoomAt(b: Float, focusX: Float, focusY: Float) {
        val matrixValues = FloatArray(9)
        this.matrix.getValues(matrixValues)
        var scaleFactor = b
        // Clamp example: at scale 1.5 with b = 2 the result would be 3, so the factor becomes
        // 2/1.5 and the final scale is 2.
        var scale = matrixValues[Matrix.MSCALE_X] * b
        if (1.0f > scale) {
            scaleFactor = 1.0f / matrixValues[Matrix.MSCALE_X]
        } else if (2.0f < scale) {
            scaleFactor = 2.0f / matrixValues[Matrix.MSCALE_X]
        }
        this.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
        // Scaling about a focus point can push content edges inside the view; a zero pan runs the
        // bounds clamp of translateBy to snap them back.
        translateBy(0.0f, 0.0f)
    }

    /**
     * 自在に移動
     */
    fun translateBy(dx: Float, dy: Float) {
        // Parameters are read-only in Kotlin, so they are copied in order to be clamped.
        var dx = dx
        var dy = dy
        val matrixValues = FloatArray(9)
        this.matrix.getValues(matrixValues)
        val transX: Float = -matrixValues[Matrix.MTRANS_X]
        val transY: Float = -matrixValues[Matrix.MTRANS_Y]

        val scaleFactor1 = matrixValues[Matrix.MSCALE_X]

        val viewRect = Rect()
        this.getDrawingRect(viewRect)

        val viewWidth = viewRect.width().toFloat()
        val contentWidth = contentRect.width().toFloat()

        // minX and maxX are the visible window's edges in unscaled content coordinates.
        val minX = transX / scaleFactor1
        val maxX = (transX + viewWidth) / scaleFactor1
        // Example: at scale 2 with transX 100, minX is 50. A dx of -200 would go past 0, so dx
        // becomes -100 and the left edge lands exactly at 0. At scale 1 every pan is clamped to
        // zero.
        if (minX + dx / scaleFactor1 < 0.0f) {
            dx = -minX * scaleFactor1
        } else if (maxX + dx / scaleFactor1 > contentWidth) {
            dx = (contentWidth - maxX) * scaleFactor1
        }

        val viewHeight = viewRect.height().toFloat()
        val contentHeight = contentRect.height().toFloat()

        val minY = transY / scaleFactor1
        val maxY = (transY + viewHeight) / scaleFactor1
        // Same clamp as the horizontal one, applied on the vertical axis.
        if (minY + dy / scaleFactor1 < 0.0f) {
            dy = -minY * scaleFactor1
        } else if (maxY + dy / scaleFactor1 > contentHeight) {
            dy = (contentHeight - maxY) * scaleFactor1
        }

        val translate = PointF(dx, dy)
        // Negated because the matrix translation is the opposite of the window's offset.
        this.matrix.postTranslate(-translate.x, -translate.y)
        // Redraws so that dispatchDraw applies the new matrix.
        invalidate()
    }

    /**
     * アニメーション
     */
    private fun onZoomAnimationUpdate(it: HorizontalViewerPageView, focusX: Float, focusY: Float, updatedAnimation: ValueAnimator) {
        // Target divided by current gives the relative factor, and zoomAt then clamps the result
        // to between 1 and 2.
        it.zoomAt((updatedAnimation.animatedValue as Float) / it.scaleFactor , focusX, focusY)
    }
}
