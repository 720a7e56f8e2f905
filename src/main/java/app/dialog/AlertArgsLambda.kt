/*
 * Reads a ConfirmMessageDialog argument by index: 0 gives the message string, 1 the title-id
 * string, and any other index the back-cancel flag. Missing values become empty or false.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

class AlertArgsLambda(
	val fragment: ConfirmMessageDialog,
	val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any {
		when (index) {
			0 -> {
				return fragment.getArguments()?.getString("key_message") ?: ""
			}
			1 -> {
				return fragment.getArguments()?.getString("key_title_id") ?: ""
			}
			else -> {
				return fragment.getArguments()?.getBoolean("key_use_back_cancel") ?: false
			}
		}
	}
}
