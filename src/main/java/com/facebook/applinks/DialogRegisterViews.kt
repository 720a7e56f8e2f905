package com.facebook.applinks

import android.view.View

/**
 * The views TwoButtonDialogFragment keeps of its dialog_register layout (an app class filed under
 * this package name).
 */
class DialogRegisterViews {
    @JvmField var root: View? = null
    @JvmField var closeButton: View? = null
    @JvmField var positiveButton: View? = null
}
