/*
 * Shows a NumberPicker over the "pickerValues" string array, preselects an entry derived from
 * "firstSelectedValue", and adds OK and cancel buttons. Both arguments are read lazily through
 * PickerArgsLambda. With no context or an empty array it falls back to the parent's dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.ActionRunnable
import com.calvotor.mage2.R

class NumberPickerDialogFragment : AlertDialogFragment() {
	var binding: ActionRunnable? = null
	val firstSelectedValue = lazy(PickerArgsLambda(this, 0))
	val pickerValues = lazy(PickerArgsLambda(this, 1))

	override fun onCreateDialog(bundle: Bundle?): Dialog {
		val context = getContext()
		if (context == null || (pickerValues.value as Array<String>).isEmpty()) {
			return super.onCreateDialog(bundle)
		}
		binding = ActionRunnable.inflate(getLayoutInflater())
		val numberPicker = binding!!.content as NumberPicker
		numberPicker.setMinValue(0)
		// The picker indexes the array, so the maximum is size minus one; for example, three
		// values give the range 0 to 2. The empty check above keeps this from becoming -1.
		numberPicker.setMaxValue((pickerValues.value as Array<String>).size - 1)
		numberPicker.setDisplayedValues(pickerValues.value as Array<String>)
		numberPicker.setValue(P8.s_2.U(firstSelectedValue.value as String?, pickerValues.value as Array<String>))
		(binding!!.root as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(
			DialogLayoutListener(this, 7)
		)
		val createBuilder = BaseDialogFragment.createBuilder(this, null, 3)
		addButtons(createBuilder)
		createBuilder.setPositiveButton(android.R.string.ok, DialogOkClickListener(this, 3))
		createBuilder.setNegativeButton(R.string.dialog_button_cancel, null)
		createBuilder.setView(binding!!.root as ConstraintLayout)
		return createBuilder.create()
	}
}
