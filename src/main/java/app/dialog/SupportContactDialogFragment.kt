/*
 * Builds a support-contact dialog whose HTML message comes from the "notice_message" argument and
 * whose button opens a support form link. The button, icon and message views are checked in order,
 * and the first missing one is named in the thrown exception. On success, the support query name
 * and the user's ID are read once and baked into a URI when the button is clicked. That URI is
 * then handed to the application's adTracker.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import app.support.SupportContactLayoutBinding
import app.util5.replaceQueryParameter
import com.calvotor.mage2.app.MageApplication

class SupportContactDialogFragment : BaseDialogFragment() {
    /**
     * Read lazily on first access; an absent argument gives an empty message.
     */
    private val message by lazy { arguments?.getString("notice_message").orEmpty() }

    private var binding: SupportContactLayoutBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_support_contact, null, false)
        // Look up the required child views, reporting the first one that is missing
        var missingViewId = R.id.contact_button
        val contactButton = ViewBindings.findChildViewById<Button>(view, R.id.contact_button)
        if (contactButton != null) {
            missingViewId = R.id.icon_image
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon_image) != null) {
                missingViewId = R.id.message_text
                val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.message_text)
                if (messageText != null) {
                    binding = SupportContactLayoutBinding(view as ConstraintLayout, contactButton, messageText)
                    messageText.text = HtmlCompat.fromHtml(
                        message, HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    // Both the query name and the user ID are read when the dialog is created, so
                    // a later change of user ID is not reflected until it is created again.
                    val queryName =
                        MageApplication.mageApplication.resources.getString(R.string.common_support_id)
                    // The user ID is turned into text with toString before it is used as the query
                    // value.
                    val queryValue = MageApplication.mageApplication.repositories.userRepository.userId.toString()
                    (binding!!.button as Button).setOnClickListener {
                        val application = MageApplication.mageApplication
                        val rootContext = (binding!!.root as ConstraintLayout).context
                        // replaceQueryParameter puts the user ID into the form link under the
                        // query name, and Uri.parse turns the result into the URI passed on below.
                        val uri = Uri.parse(
                            replaceQueryParameter("#https://support.example/form", queryName, queryValue)
                        )
                        // The root view's context is passed along with the URI; what dispatch does
                        // with them is left to adTracker.
                        application.adTracker.dispatch(rootContext, uri)
                    }
                    val builder = createBuilder(context)
                    builder.setView(binding!!.root as ConstraintLayout)
                    return builder.create()
                }
            }
        }
        // Only reached when a required view is missing; missingViewId names the first lookup that
        // failed.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the inflated views once the view is destroyed.
        binding = null
    }
}
