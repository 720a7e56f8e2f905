/*
 * Matches a FragmentManager.BackStackEntry whose name is the qualified class name of
 * VerticalViewerFragment or HorizontalViewerFragment. INSTANCE is one shared arity-1 object, and
 * any other argument type fails at the cast.
 */
package app.listeners

import androidx.fragment.app.FragmentManager
import app.viewer2.HorizontalViewerFragment
import kotlin.jvm.internal.Lambda
import ui.viewer.vertical.VerticalViewerFragment

class BackStackNameFilterAlt(arity: Int) : Lambda<Boolean>(arity), Function1<Any?, Boolean> {

    override fun invoke(entry: Any?): Boolean = (entry as FragmentManager.BackStackEntry).name.let {
        it == VerticalViewerFragment::class.qualifiedName || it == HorizontalViewerFragment::class.qualifiedName
    }

    companion object {
        @JvmField
        val INSTANCE = BackStackNameFilterAlt(1)
    }
}
