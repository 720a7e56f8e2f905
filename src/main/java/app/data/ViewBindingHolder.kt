package app.data

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A view binding of a root layout and four child views (the view role of ObjectHolder, moved out
 * of it): the root is the first slot, the children the second to fifth in the caller's order.
 */
class ViewBindingHolder(
    name: ConstraintLayout,
    symbol: View,
    description: View,
    percent: View,
    change: View,
    @JvmField val kind: Int
) : ViewBinding {
    @JvmField
    var first: Any? = name

    @JvmField
    var second: Any? = symbol

    @JvmField
    var third: Any? = description

    @JvmField
    var fourth: Any? = percent

    @JvmField
    var fifth: Any? = change

    override fun getRoot(): View {
        return first as ConstraintLayout
    }
}
