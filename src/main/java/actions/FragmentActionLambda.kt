package actions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A fragment's button action by kind; the account suspension dialog's close button (kind 10)
 * closes the dialog.
 */
class FragmentActionLambda(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (fragment as DialogFragment).dismiss()
    }
}
