/*
 * Constraint layout that gives outside code two TextView observables, one for login and one for
 * register.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import observable.ViewObservable

class MyPageTopLoginLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    val loginObservable = ViewObservable<TextView>()
    val registerObservable = ViewObservable<TextView>()
}
