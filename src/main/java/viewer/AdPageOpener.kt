package viewer

import androidx.fragment.app.Fragment

/**
 * DispatchFunction's case 25, moved out: shows AdPageFragment (the screenshot detection setting
 * dialog) over [target]'s parent fragment manager; target is the viewer menu's
 * app.dialog2.ComposeDialogFragment, whose stateCallback this is.
 */
class AdPageOpener(val target: Any?) : () -> Unit {
    override fun invoke() {
                target as Fragment
                val adUtil = AdPageFragment()
                val fragmentManager = target.parentFragmentManager
                val tag = AdPageFragment::class.simpleName
                adUtil.show(fragmentManager, tag)
    }
}
