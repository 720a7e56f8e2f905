/*
 * Builds a one-button notice dialog whose HTML message comes from the "notice_text" argument. The
 * layout is inflated without a parent, and each required child view is checked in a fixed order.
 * If all are present, the message is rendered, the button is wired to close the dialog and the
 * view is set on a builder from createBuilder. Otherwise an exception names the missing view.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import app.databinding.KeywordItemBinding

class ConfirmDialogFragment : BaseDialogFragment() {

    /**
     * Read on first use, so arguments must be set before the dialog is created; a missing argument
     * gives an empty message.
     */
    private val message by lazy { arguments?.getString("notice_text").orEmpty() }

    /**
     * Set only once every required view has been found, and cleared in onDestroyView.
     */
    private var binding: KeywordItemBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_confirm, null, false)
        // Look up the required child views, reporting the first one that is missing
        var missingViewId = R.id.close_button
        val closeButton = ViewBindings.findChildViewById<Button>(view, R.id.close_button)
        if (closeButton != null) {
            missingViewId = R.id.icon_image
            // The icon is only checked for presence; it is neither kept in the binding nor
            // changed.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon_image) != null) {
                missingViewId = R.id.message_text
                val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.message_text)
                if (messageText != null) {
                    binding = KeywordItemBinding(view as ConstraintLayout, closeButton, messageText)
                    // Compact mode renders HTML block elements with single line breaks, so the
                    // argument can carry simple markup.
                    messageText.text = HtmlCompat.fromHtml(
                        message, HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    // Dismisses through dismissQuietly from the base class rather than calling
                    // dialog dismiss directly.
                    binding!!.button.setOnClickListener {
                        dismissQuietly()
                    }
                    val builder = createBuilder(context)
                    builder.setView(binding!!.root)
                    return builder.create()
                }
            }
        }
        // Reached only when a lookup failed; missingViewId holds the ID of the first view that was
        // not found.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
