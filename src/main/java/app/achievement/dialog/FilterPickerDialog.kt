/*
 * Shows a picker dialog whose values are read lazily from fragment arguments. onCreateDialog
 * inflates the binding, attaches a global-layout listener that receives this fragment, and builds
 * an alert dialog with OK and negative buttons around the inflated view. When there is no context,
 * or no values, it falls back to the superclass dialog.
 */
package app.achievement.dialog

import android.app.Dialog
import android.os.Bundle
import app.ads2.createUnsafeLazy as unsafeLazy
import databinding.DialogFilterPickerBinding as ActionRunnable
import app.dialog.AlertDialogFragment
import app.dialog.DialogOkClickListener
import com.calvotor.mage2.R

class FilterPickerDialog : AlertDialogFragment() {
    var binding: ActionRunnable? = null
    /**
     * This is always true, so the isStubActivity override below always returns true.
     */
    private val cancelable = true

    override val isStubActivity: Boolean get() {
        return cancelable
    }

    /**
     * A missing arguments bundle or key gives an empty array, which makes onCreateDialog take the
     * superclass fallback.
     */
    val pickerValues = unsafeLazy { arguments?.getStringArray("pickerValues") ?: emptyArray() }
    /**
     * This is null when the key is absent.
     */
    val initialValue = unsafeLazy { arguments?.getString("firstSelectedValue") }

    // 現状ユースケースが無いがそのまま残しておく
    val isWheelRepeat = unsafeLazy { arguments?.getBoolean("isWheelRepeat") ?: true }

    /**
     * It starts empty and is not written anywhere in this class.
     */
    var selectedValues = emptyArray<String>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context != null && pickerValues.value.isNotEmpty()) {
            binding = ActionRunnable.inflate(layoutInflater).also {
                // The listener gets the fragment itself, so it can reach the binding and the
                // values once layout has run.
                it.root.viewTreeObserver.addOnGlobalLayoutListener(
                    FilterPickerLayoutListener(this)
                )
            }
            val builder = instantiateDialogBuilder()
            addButtons(builder)
            // OK clicks go to a DialogOkClickListener that holds this fragment. The negative
            // button has a null listener, so it only dismisses the dialog.
            builder.setPositiveButton(android.R.string.ok, DialogOkClickListener(this, 9))
            builder.setNegativeButton(R.string.mg_res_0x7f1200ff, null)
            // binding was assigned just above, so the !! here is never reached with null.
            builder.setView(binding!!.root)
            return builder.create()
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
