package app.dialog

import app.ads2.ComposerHelper

fun DialogFactory.createPickerDialog(resultKey: String?, firstSelectedValue: String?, values: Array<String>): NumberPickerDialogFragment {
    // Picker dialogs always carry the OK/CANCEL type. Callers cannot choose another.
    val dialogType = DialogType.DIALOG_OK_CANCEL
    val dialog = NumberPickerDialogFragment()
    val args = ComposerHelper.createBundle("resultKey", resultKey)
    args.putStringArray("pickerValues", values)
    args.putString("firstSelectedValue", firstSelectedValue)
    args.putInt("dialogType", dialogType.ordinal)
    dialog.arguments = args
    return dialog
} // createPickerDialog
