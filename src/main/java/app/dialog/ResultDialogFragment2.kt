/*
 * Lets subclasses post a fragment result with a confirm id and a mapped result code, but only when
 * requestKey() returns non-null.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import mapping.MovieStateMapper

open class ResultDialogFragment2 : BaseDialogFragment() {

	fun sendResult(result: Int, confirmId: Long) {
		if (requestKey() != null) {
			val bundle = Bundle()
			bundle.putLong("confirm_id", confirmId)
			bundle.putInt(
				"fragment_result_code",
				MovieStateMapper.ordinal(result),
			)
			setFragmentResult(requestKey()!!, bundle)
		}
	}
}
