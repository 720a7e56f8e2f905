package app.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * A dialog's OK button: kinds 4 and 7 (ResultDialogFragment screens) return the pressed button's
 * id under their "key_mode" key; the limit-reached dialog's (2) goes on with the purchase, the birth
 * month picker's (6) hands on the chosen month, the number picker's (8) its chosen index; every
 * other kind sends it as the dialog's result code.
 */
class DialogOkClickListener(private val owner: BaseDialogFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            4, 7 -> (owner as ResultDialogFragment).returnResult(which)
            2 -> (owner as LimitReachedDialog).callback?.invoke()
            // The birth-month picker hands on the year and month it shows, each null until chosen.
            6 -> with(owner as BirthDatePickerDialog) {
                onDateSetListener?.invoke(birthYearValueView.text.toString().toIntOrNull(), birthMonthValueView.text.toString().toIntOrNull())
            }
            // The number picker hands on the index it shows.
            8 -> {
                owner.dismissQuietly()
                owner.requestKey()?.let { owner.setFragmentResult(it, bundleOf("fragment_result_code" to which, "selectedIndex" to (owner as NumberPickerDialog).binding!!.numberPicker.value)) }
            }
            // The filter picker hands on the value it shows (the full one, not the shortened label).
            9 -> with(owner as app.achievement.dialog.FilterPickerDialog) {
                dismissQuietly()
                requestKey()?.let { setFragmentResult(it, bundleOf("fragment_result_code" to which, "selectedTitle" to pickerValues.value.getOrNull(binding!!.valuePicker.value))) }
            }
            else -> owner.sendResult(which)
        }
    }
}
