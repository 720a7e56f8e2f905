/*
 * Builds a confirmation dialog from an inflated message layout. It checks that the title and
 * message views exist, wraps them with the root in a NetworkMonitor binding, fills them from
 * values returned by AlertArgsLambda, and shows a single OK button. The binding lives from
 * onCreateDialog until onDestroyView clears it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import databinding.DialogMessageConfirmBinding as NetworkMonitor

class ConfirmMessageDialog : ResultDialogFragment() {

    var binding: NetworkMonitor? = null

    override val isStubActivity = true

    private val title: String by lazy { AlertArgsLambda(this, 1).invoke() as String }
    private val message: String by lazy { AlertArgsLambda(this, 0).invoke() as String }
    /**
     * The openers' "key_use_back_cancel": without it the dialog can't be cancelled.
     */
    private val cancelable: Boolean by lazy { AlertArgsLambda(this, 2).invoke() as Boolean }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_message_confirm, null, false)

        // Looks up a child of the inflated layout and fails the way a generated view binding does
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val descriptionView = requireView<TextView>(R.id.message_text)
        val titleView = requireView<TextView>(R.id.title_text)
        // The constructor takes the root, then the message view, then the title view. The cast
        // throws if the layout's root is not a ConstraintLayout.
        binding = NetworkMonitor(view as ConstraintLayout, descriptionView, titleView)
        // The same flag drives both the back key here and outside touches below, so the two ways
        // of cancelling stay in step.
        setCancelable(cancelable)
        binding!!.title.setText(title, TextView.BufferType.NORMAL)
        binding!!.description.setText(message, TextView.BufferType.NORMAL)

        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(ConfirmDialogLayoutListener(this, 11))

        return createBuilder().apply {
            setView(binding!!.root)
            setPositiveButton(android.R.string.ok, DialogOkClickListener(this@ConfirmMessageDialog, 7))
        }.create().apply {
            setCanceledOnTouchOutside(cancelable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
