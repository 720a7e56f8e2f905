/*
 * Image view that clips its image to a rounded shape, with its own radius per corner, and can draw
 * a border on top. The constructor reads radii and stroke attributes into a RoundedBorderDrawable,
 * and onSizeChanged records the padded content bounds. onDraw uses those bounds to draw the shape
 * into an offscreen layer, then draws the image masked by it.
 */
package com.calvotor.mage2.ui.common.views

import app.drawable.RoundedBorderDrawable
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calvotor.mage2.R

class RoundImageView : AppCompatImageView {

    /**
     * Null until the first onSizeChanged. While it is null, onDraw draws the plain, unclipped
     * image.
     */
    private var bounds: Rect? = null
    private var boundsF: RectF? = null
    private val maskPaint = Paint()
    private val layerPaint = Paint()
    private val borderColor: Int
    private val borderWidth: Float
    private val roundDrawable: RoundedBorderDrawable

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        // Each corner falls back to the radius attribute.
        val attrArr = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        val defRadius = attrArr.getDimension(R.styleable.RoundImageView_radius, 0f)
        val topLeft = attrArr.getDimension(R.styleable.RoundImageView_radius_left_top, defRadius)
        val topRight = attrArr.getDimension(R.styleable.RoundImageView_radius_right_top, defRadius)
        val bottomRight = attrArr.getDimension(R.styleable.RoundImageView_radius_right_bottom, defRadius)
        val bottomLeft = attrArr.getDimension(R.styleable.RoundImageView_radius_left_bottom, defRadius)

        borderColor = attrArr.getColor(R.styleable.RoundImageView_stroke_color, Color.TRANSPARENT)
        borderWidth = attrArr.getDimension(R.styleable.RoundImageView_stroke_width, 0f)
        // Set masking mode for masking image.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

        roundDrawable = RoundedBorderDrawable(topLeft, topRight, bottomRight, bottomLeft)
        attrArr.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if (roundDrawable != null && bounds != null) {
            roundDrawable.bounds = bounds!!
            // The outer layer holds the shape and the masked image, so the SRC_ATOP blend sees
            // only the shape and not what was already on the canvas.
            val layer = canvas.saveLayer(boundsF, layerPaint)

            // Draw the rounded shape first.
            roundDrawable.draw(canvas)

            // Draw the image only where the shape was drawn.
            canvas.saveLayer(boundsF, maskPaint)
            super.onDraw(canvas)
            // Restore for layering.
            canvas.restoreToCount(layer)

            // The border is drawn after both layers are restored, so the mask does not clip it. It
            // strokes the drawable's path with the drawable's own stroke paint.
            if (borderWidth > 0f) {
                val borderPaint = roundDrawable.strokePaint
                borderPaint.color = borderColor
                borderPaint.strokeWidth = borderWidth

                canvas.drawPath(roundDrawable.path, borderPaint)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * Bounds are the view size minus padding. A 100 x 100 view with 8 px padding on each side
     * gives 8,8 to 92,92.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        bounds = Rect(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom)
        boundsF = RectF(bounds)
    }
}
