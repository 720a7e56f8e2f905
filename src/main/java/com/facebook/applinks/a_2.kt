package com.facebook.applinks

import android.view.View

/**
 * The views TwoButtonDialogFragment keeps of its dialog_register layout: a the root layout, b the
 * close button, c the positive button.
 */
class a_2 {
    @JvmField var a: View? = null
    @JvmField var b: View? = null
    @JvmField var c: View? = null
}
