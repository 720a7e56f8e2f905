package app.achievement.dialog

import android.app.Dialog
import android.os.Bundle
import app.ads2.unsafeLazy
import app.data.ActionRunnable
import app.dialog.AlertDialogFragment
import app.dialog.DialogClickListener2
import app.dialog.DialogLayoutListener
import com.calvotor.mage2.R

class FilterPickerDialog : AlertDialogFragment() {
    private var binding: ActionRunnable? = null
    private val cancelable = true

    /**
     * This always returns true, because cancelable is never reassigned.
     */
    override fun isStubActivity(): Boolean {
        return cancelable
    }

    /**
     * If the arguments or the key are missing, this becomes an empty array, so onCreateDialog
     * falls back to the default dialog.
     */
    private val pickerValues by unsafeLazy { arguments?.getStringArray("pickerValues") ?: emptyArray() }
    private val firstSelectedValue by unsafeLazy { arguments?.getString("firstSelectedValue") }

    // 現状ユースケースが無いがそのまま残しておく
    private val isWheelRepeat by unsafeLazy { arguments?.getBoolean("isWheelRepeat") ?: true }

    private var selectedValues = emptyArray<String>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context or no values, the custom picker view is skipped and the base dialog is
        // used.
        if (context != null && pickerValues.isNotEmpty()) {
            binding = ActionRunnable.inflate(layoutInflater).also {
                it.root.viewTreeObserver.addOnGlobalLayoutListener(
                    DialogLayoutListener(
                        this,
                        14
                    )
                )
            }
            val builder = instantiateDialogBuilder()
            addButtons(builder)
            // Only the OK button gets a listener; the negative button just dismisses.
            builder.setPositiveButton(android.R.string.ok, DialogClickListener2(this, 9))
            builder.setNegativeButton(R.string.mg_res_0x7f1200ff, null)
            // binding was assigned just above in this same branch, so it is non-null here.
            builder.setView(binding!!.root)
            val create = builder.create()
            return create
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
