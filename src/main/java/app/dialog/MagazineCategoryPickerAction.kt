package app.dialog

import android.os.Bundle
import search.SearchFragment

/**
 * The magazine-category picker of the search screen (was case 12 of DialogActionLambda): values
 * are the category names, fragment the search screen that shows the dialog.
 */
class MagazineCategoryPickerAction(
	val values: Array<String>,
	val fragment: SearchFragment,
) : () -> Unit {

	override fun invoke() {
		// Throws on an empty array; the first value becomes the initial picker selection.
		val first = values[0]
		val dialog = NumberPickerDialog()
		val bundle = Bundle()
		bundle.putStringArray("pickerValues", values)
		bundle.putString("firstSelectedValue", first)
		// The picker result comes back under the request_key_magazine_category listener
		// key.
		bundle.putInt("dialogType", 5)
		bundle.putString("resultListenerKey", "request_key_magazine_category")
		dialog.setArguments(bundle)
		val controller = fragment.interaction
		// Without a toolbar controller the dialog is built but never shown.
		if (controller != null) {
			controller.showDialog(dialog)
		}
	}
}
