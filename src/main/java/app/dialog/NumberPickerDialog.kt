/*
 * Lets the user pick one of the string values passed in pickerValues, starting at
 * firstSelectedValue, and confirm with OK or close with cancel. Without a context, or with no
 * values, it falls back to the parent's plain dialog and never inflates the picker.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import com.calvotor.mage2.R
import databinding.DialogNumberPickerBinding

class NumberPickerDialog : AlertDialogFragment() {

    var binding: DialogNumberPickerBinding? = null

    private val pickerValues: Array<String> by lazy {
        arguments?.getStringArray("pickerValues") ?: arrayOf()
    }
    private val firstSelectedValue: String? by lazy { arguments?.getString("firstSelectedValue") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null || pickerValues.isNullOrEmpty()) {
            return super.onCreateDialog(savedInstanceState)
        }

        binding = DialogNumberPickerBinding.inflate(layoutInflater)
        binding!!.numberPicker.apply {
            minValue = 0
            // The range 0..size-1 matches the array length, so each position has a label. With
            // values ["5", "10", "15"] and first value "10", the picker starts at index 1.
            maxValue = pickerValues.size - 1
            displayedValues = pickerValues
            value = pickerValues.indexOf(firstSelectedValue)
        }
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(NumberPickerLayoutListener(this))

        return createBuilder().apply {
            addButtons(this)
            setPositiveButton(android.R.string.ok, DialogOkClickListener(this@NumberPickerDialog, 8))
            setNegativeButton(R.string.dialog_button_cancel, null)
            setView(binding!!.root)
        }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
