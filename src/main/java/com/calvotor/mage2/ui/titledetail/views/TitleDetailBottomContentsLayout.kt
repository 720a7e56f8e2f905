/*
 * Holds three nullable click callbacks that a host assigns: one for an author's title, one for a
 * recommended title, and one for an event banner. Each custom setter only stores the value, so
 * assigning null clears it.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import r9.TitleDetailBottomContentsLayoutBinding

class TitleDetailBottomContentsLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    // 一度も設定されないため、[binding]の参照は常に例外となる
    private var _binding: TitleDetailBottomContentsLayoutBinding? = null
    private val binding: TitleDetailBottomContentsLayoutBinding
        get() = _binding!!

    /** 著者のタイトルをクリックしたときのイベント*/
    var onAuthorTitleClicked: ((Title) -> Unit)? = null
        set(listener) {
            field = listener
        }

    /** おすすめタイトルをクリックしたときのイベント*/
    var onRecommendTitleClicked: ((Title) -> Unit)? = null
        set(listener) {
            field = listener
        }

    /**
     * Unlike the two title callbacks, this one receives an EventInfo.
     */
    var onEventBannerClicked: ((EventInfo) -> Unit)? = null
        set(listener) {
            field = listener
        }
}
