package startup

import android.view.View
import androidx.lifecycle.Observer
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlin.jvm.internal.Ref

/**
 * The start-up overlay's observer of [LoadingEvents.started] (kind 1): while the start loads, the
 * overlay stays up; [ref] keeps the status it shows for.
 */
class LoadingObserver(val kind: Int, val activity: MainActivity, val ref: Ref.ObjectRef<Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        ref.element = value
        activity.binding.loadingView.visibility = View.VISIBLE
    }
}
