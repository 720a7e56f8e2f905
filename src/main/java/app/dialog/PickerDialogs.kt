/*
 * Builds a NumberPickerDialog whose arguments carry the result key, the picker values and the
 * value to select first.
 */
package app.dialog

import app.ads2.ComposerHelper

fun DialogFactory.createPickerDialog(resultKey: String?, firstSelectedValue: String?, values: Array<String>): NumberPickerDialog {
    val dialogType = DialogType.DIALOG_OK_CANCEL
    val dialog = NumberPickerDialog()
    val args = ComposerHelper.createBundle("resultListenerKey", resultKey)
    args.putStringArray("pickerValues", values)
    args.putString("firstSelectedValue", firstSelectedValue)
    // Stores ordinal 1 (DIALOG_OK_CANCEL), so reordering DialogType's constants changes what this
    // dialog reads back.
    args.putInt("dialogType", dialogType.ordinal)
    dialog.arguments = args
    return dialog
} // createPickerDialog
