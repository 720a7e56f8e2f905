/*
 * Measures the text normally, then checks whether the text after the first line is wider than the
 * view. If it is, the first line is kept and that remainder is replaced by its head and tail
 * joined by an ellipsis. The result is set back as the text from inside onMeasure.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import jp.co.jalvozo.android.magazinepocket.R

/**
 * 中抜き対応の TextView
 * 2行目以降の文字列が1行に収まらない場合、中抜きして表示する
 */
class MiddleEllipsizeTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
	override fun onMeasure(i: Int, j: Int) {
		super.onMeasure(i, j)
		var staticlayout: Layout? = getLayout()
		if (staticlayout == null) {
			return
		}
		var lineCount = staticlayout.getLineCount()
		if (lineCount > 1) {
			var lineEnd = staticlayout.getLineEnd(0)
			// 2行目以降の部分を抽出
			val rest = getText().subSequence(lineEnd, getText().length).toString().trim()
			var lineWidth = staticlayout.getWidth().toFloat()
			val strWidth = staticlayout.paint.measureText(rest)
			// 1文字分の幅
			val charWidth = staticlayout.paint.measureText("一")
			if (strWidth > lineWidth) {
				val ellipsMiddle = "…"
				// 省略位置
				var shortStartPos = ((lineWidth - charWidth) / charWidth / 2).toInt()
				val shortStartStr = rest.substring(0, shortStartPos.coerceAtMost(rest.length))
				val strShortStart = shortStartStr.trim()
				val shortEndPos = (rest.length - shortStartPos).coerceAtLeast(0)
				val shortEndStr = rest.substring(shortEndPos)
				val strShortEnd = shortEndStr.trim()
				val ellipsMiddle2 = strShortStart + ellipsMiddle + strShortEnd
				val setStr2 = getContext().getString(R.string.viewer_ellipsized_middle_text_format, getText().subSequence(0, lineEnd).toString().trim(), ellipsMiddle2)
				setText(setStr2)
			}
		}
	}
}
