/*
 * Text view that, when outlineWidth is non-zero, redraws its text on top of the normal rendering.
 * It draws a stroked outline in outlineColor, then a filled copy in the current text color, both
 * centered in the view.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OutLineTextView : AppCompatTextView {
    var outlineWidth = 0F
    var outlineColor = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (outlineWidth == 0F) return

        val bounds = Rect()

        val paint = Paint().apply{
            typeface = this@OutLineTextView.typeface
            isAntiAlias = true
            textSize = this@OutLineTextView.textSize
            textAlign = Paint.Align.CENTER
            strokeWidth = outlineWidth
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = outlineColor
            style = Paint.Style.STROKE
        }
        paint.getTextBounds( text.toString(), 0, text.length, bounds)

        val centerX = (width / 2).toFloat()
        // The baseline is placed so the glyph bounds sit centered. For height 40 and bounds from
        // -15 to 5 it is 20 + 10 - 5 = 25, which puts the glyphs between 10 and 30.
        val centerY = (height / 2 + bounds.height() / 2 - bounds.bottom).toFloat()
        canvas.drawText(text.toString(), centerX, centerY, paint)

        paint.strokeWidth = 0f
        paint.color = getCurrentTextColor()
        paint.style = Paint.Style.FILL
        canvas.drawText(text.toString(), centerX, centerY, paint)
    }
}
