/*
 * Edit text that reports a hardware back press to a single optional callback before the input
 * method handles the key. It still passes the key on to the default handling afterwards.
 */
package com.calvotor.mage2.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

class SearchEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, 0) {
    private var onBackKeyListener: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBackKeyListener?.invoke()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnBackKeyListener(listener: () -> Unit) {
        onBackKeyListener = listener
    }
}
