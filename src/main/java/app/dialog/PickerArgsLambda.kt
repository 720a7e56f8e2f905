/*
 * Lazily reads NumberPickerDialogFragment arguments: index 0 gives the optional first selected
 * value, any other index the picker strings, defaulting to an empty array.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

class PickerArgsLambda(
	val fragment: NumberPickerDialogFragment,
	val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? = when(index) {
		0 -> this.fragment.arguments?.getString("firstSelectedValue")
		else -> this.fragment.arguments?.getStringArray("pickerValues") ?: arrayOf<String>()
	}
}
