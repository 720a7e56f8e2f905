/*
 * Builds the account suspension dialog: it inflates a layout, checks that seven child views exist,
 * and wraps the root with four of them in a DialogViewBinding. If a view is absent, it throws with
 * the name of the first one missing. An ErrorCode from the fragment arguments, COMMON_BAN by
 * default, sets the title, message, contact label and support link. The link is passed to the
 * contact button's action. The dialog cannot be cancelled, and the binding lives only from
 * onCreateDialog until onDestroyView clears it.
 */
package app.dialog

import actions.FragmentActionLambda
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import databinding.DialogViewBinding
import app.viewer.ErrorCode
import java.io.Serializable
import app.view.ClickListener as LambdaClickListener

class AccountSuspensionDialogFragment : BaseDialogFragment() {
	/**
	 * Non-null only between a successful onCreateDialog and onDestroyView; the `binding!!` uses
	 * below rely on the assignment made in the same call.
	 */
	var binding: DialogViewBinding? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val view = layoutInflater.inflate(R.layout.dialog_error_account_suspension, null, false)
		// id of the view that is checked next; reported if it is missing
		var missingId = R.id.close_button
		val closeView = ViewBindings.findChildViewById<TextView>(view, R.id.close_button)
		if (closeView != null) {
			// Each lookup is nested inside the previous one's success, and missingId is advanced
			// before each, so when the chain stops missingId names the first absent view.
			missingId = R.id.contact_button
			val contactView = ViewBindings.findChildViewById<TextView>(view, R.id.contact_button)
			if (contactView != null) {
				missingId = R.id.contact_image
				// The three image views only have to exist; none of them is passed into the
				// binding.
				if (ViewBindings.findChildViewById<ImageView>(view, R.id.contact_image) != null) {
					missingId = R.id.decoration_image
					if (ViewBindings.findChildViewById<ImageView>(view, R.id.decoration_image) != null) {
						missingId = R.id.description_text
						val messageView = ViewBindings.findChildViewById<TextView>(view, R.id.description_text)
						if (messageView != null) {
							missingId = R.id.icon_image
							if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon_image) != null) {
								missingId = R.id.tvTitle
								val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
								if (titleView != null) {
									// The inflated root must be a ConstraintLayout, or this cast
									// throws ClassCastException instead of the missing-view error.
									binding = DialogViewBinding(view as ConstraintLayout, closeView, contactView, messageView, titleView, 1)
									// With cancelling off, back presses and outside touches leave
									// the dialog open, so the close button's action is the way
									// out.
									isCancelable = false
									var type = ErrorCode.COMMON_BAN
									// API 33 and later read the type through DialogArgs.readType,
									// while older releases use getSerializable on "key_type" and
									// ignore a value that is not an ErrorCode. On either path,
									// COMMON_BAN stays when nothing usable is stored.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
										val arguments = arguments
										if (arguments != null) {
											val fromArguments = DialogArgs.readType(arguments) as ErrorCode?
											if (fromArguments != null) {
												type = fromArguments
											}
										}
									} else {
										val serializable: Serializable? = arguments?.getSerializable("key_type")
										val fromArguments = if (serializable is ErrorCode) serializable else null
										if (fromArguments != null) {
											type = fromArguments
										}
									}
									val ordinal = type.ordinal
									val supportUrl: String
									// Ordinal 26 takes the second set of strings, ordinal 29 shows
									// the "key_error_message" argument when present, and every
									// other type gets the default strings. Each branch also fixes
									// its own support link.
									if (ordinal != 26) {
										if (ordinal != 29) {
											binding!!.titleText.setText(resources.getString(R.string.account_suspension_title))
											binding!!.messageText.setText(resources.getString(R.string.account_suspension_message))
											binding!!.contactButton.setText(resources.getString(R.string.account_suspension_contact))
											supportUrl = "#https://support.example/account_suspension2018/index"
										} else {
											binding!!.titleText.setText(resources.getString(R.string.account_suspension_title))
											val message = arguments?.getString("key_error_message")
											binding!!.messageText.setText(message ?: resources.getString(R.string.account_suspension_title))
											binding!!.contactButton.setText(resources.getString(R.string.account_suspension_contact))
											supportUrl = "#https://support.example/account_suspension2019/index"
										}
									} else {
										binding!!.titleText.setText(resources.getString(R.string.account_suspension_title_2))
										binding!!.messageText.setText(resources.getString(R.string.account_suspension_message_2))
										binding!!.contactButton.setText(resources.getString(R.string.account_suspension_contact_2))
										supportUrl = "#https://support.example/account_suspension/index"
									}
									val contactButton: View = binding!!.contactButton
									// The link chosen above is bound into the contact action when
									// the listener is built, so later argument changes do not
									// affect it.
									contactButton.setOnClickListener(LambdaClickListener(SuspensionContactAction(this, supportUrl), 8))
									val closeButton: View = binding!!.closeButton
									closeButton.setOnClickListener(LambdaClickListener(FragmentActionLambda(this, 10), 8))
									val builder = createAlertDialogBuilder(R.style.Theme_Mage_AccountSuspensionDialog, context)
									builder.setView(binding!!.root)
									return builder.create()
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns the recorded ID into a
		// readable name for the exception message.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding once the view is destroyed stops the fragment from holding on to
		// the old view tree.
		binding = null
	}
}
