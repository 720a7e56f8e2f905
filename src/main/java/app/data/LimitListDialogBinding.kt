package app.data

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The view binding of the limit list dialog (dialog_age_limit_list): its list text and divider. */
class LimitListDialogBinding(private val rootView: ConstraintLayout, @JvmField val limitListText: TextView, @JvmField val divider: View) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
