package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentKt
import mapper.MovieStateMapper

open class ResultDialogFragment2 : BaseDialogFragment() {

	/**
	 * Nothing is sent without a result listener key.
	 */
	fun sendResult(result: Int, confirmId: Long) {
		if (this.resultListenerKey != null) {
			val bundle = Bundle()
			bundle.putLong("confirm_id", confirmId)
			// The raw result is converted by MovieStateMapper before it is stored.
			bundle.putInt(
				"fragment_result_code",
				MovieStateMapper.toResultCode(result),
			)
			val key = this.resultListenerKey!!
			FragmentKt.a(bundle, this, key)
		}
	}
}
