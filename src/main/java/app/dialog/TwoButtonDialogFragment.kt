/*
 * Builds a two-button dialog showing an HTML message from the "notice_text" argument. Five child
 * views are checked in a fixed order, and the first missing one is named in the thrown exception.
 * Only the root and both buttons are stored in a DialogRegisterViews holder. The positive button
 * leads on to the save-account screen, and the close button just dismisses.
 */
package app.dialog

import app.saveaccount.SaveAccountFragment

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import app.deeplink.ToolbarController
import com.facebook.applinks.DialogRegisterViews

class TwoButtonDialogFragment : BaseDialogFragment() {

    /**
     * Evaluated on first use; a missing argument yields an empty string.
     */
    private val message by lazy { arguments?.getString("notice_text").orEmpty() }

    /**
     * Filled only after all five lookups succeed and cleared in onDestroyView.
     */
    private var binding: DialogRegisterViews? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_register, null, false)
        // Look up the required child views, reporting the first one that is missing
        var missingViewId = R.id.close_button
        val negativeButton = ViewBindings.findChildViewById<Button>(view, R.id.close_button)
        if (negativeButton != null) {
            missingViewId = R.id.icon_image
            // The icon view must exist but is neither stored nor changed.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon_image) != null) {
                missingViewId = R.id.message_text
                val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.message_text)
                if (messageText != null) {
                    missingViewId = R.id.positive_button
                    val positiveButton = ViewBindings.findChildViewById<Button>(view, R.id.positive_button)
                    if (positiveButton != null) {
                        missingViewId = R.id.title_text
                        // The title view is likewise only checked for presence; its text stays as
                        // the layout defines it.
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title_text) != null) {
                            val layout = view as ConstraintLayout
                            // The holder is filled field by field, and only with the root and the
                            // two buttons.
                            val holder = DialogRegisterViews()
                            holder.root = layout
                            holder.closeButton = negativeButton
                            holder.positiveButton = positiveButton
                            binding = holder
                            // The message view is set directly, since the holder keeps no
                            // reference to it.
                            messageText.text = HtmlCompat.fromHtml(
                                message, HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            (binding!!.positiveButton as Button).setOnClickListener {
                                // The dialog closes first. A new SaveAccountFragment is then
                                // passed to showFragment only if the hosting activity is a ToolbarController,
                                // and otherwise nothing follows.
                                dialog?.dismiss()
                                (activity as? ToolbarController)?.showFragment(SaveAccountFragment())
                            }

                            (binding!!.closeButton as Button).setOnClickListener {
                                // A null dialog makes this a no-op rather than an error.
                                dialog?.dismiss()
                            }
                            val builder = createBuilder(context)
                            builder.setView(binding!!.root as ConstraintLayout)
                            return builder.create()
                        }
                    }
                }
            }
        }
        // missingViewId was updated before each lookup, so it names the view that stopped the
        // chain.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the holder's view references after the view is destroyed.
        binding = null
    }
}
