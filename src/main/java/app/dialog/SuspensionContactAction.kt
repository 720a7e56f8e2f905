package app.dialog

import androidx.fragment.app.Fragment
import app.util5.replaceQueryParameter
import com.calvotor.mage2.R
import ui.extensions.AppUtils

/**
 * The account suspension dialog's contact button (DialogActionLambda's case 0, moved out): opens
 * the support page [value] with the user's support id.
 */
class SuspensionContactAction(private val fragment: AccountSuspensionDialogFragment, private val value: String) : () -> Unit {
	override fun invoke() {
				val application = AppUtils.getMageApplication()
				val fragment: Fragment = fragment
				val context = fragment.requireContext()
				val supportIdKey = fragment.resources.getString(R.string.common_support_id)
				// The user's id (the support id, as the support contact dialog sends it) replaces
				// the support-id query parameter in the URL before the URL is opened.
				val userId = AppUtils.getMageApplication().analyticsTracker.userRepository.userId.toString()
				val url = replaceQueryParameter(value as String, supportIdKey, userId)
				application.adTracker.openUrl(context, url)
	}
}
