/*
 * Shows the purchase limit, the amount already bought and an optional limit list, all taken from
 * the arguments, in a dialog with a single OK button. onCreateDialog checks five child views in
 * order and names the first missing one in the thrown exception. It then builds the binding, fills
 * it and hands its root to the builder. onDestroyView clears the binding, so it is only valid
 * while the dialog's views exist.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ProfileBinding
import app.util5.formatNumber
import com.calvotor.mage2.R

class PurchaseLimitDialog : BaseDialogFragment() {
    var binding: ProfileBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_age_purchase_limit, null, false)
        // id of the view being looked up, reported if it is missing
        var viewId = R.id.limit_reached_amount_text
        // viewId is updated before each lookup, so the throw at the end reports the id whose check
        // failed.
        val reachedLimitView: TextView? = ViewBindings.findChildViewById(view, viewId)
        if (reachedLimitView != null) {
            viewId = R.id.limit_list_text
            val limitListView: TextView? = ViewBindings.findChildViewById(view, viewId)
            if (limitListView != null) {
                viewId = R.id.limit_list_title
                val limitTitleView: TextView? = ViewBindings.findChildViewById(view, viewId)
                if (limitTitleView != null) {
                    viewId = R.id.current_amount_text
                    val currentAmountView: TextView? = ViewBindings.findChildViewById(view, viewId)
                    if (currentAmountView != null) {
                        viewId = R.id.title_text
                        val titleView: TextView? = ViewBindings.findChildViewById(view, viewId)
                        if (titleView != null) {
                            // The root must be a ConstraintLayout, otherwise this cast throws.
                            binding = ProfileBinding(view as ConstraintLayout, reachedLimitView, limitListView, currentAmountView, titleView, 0)
                            val arguments = arguments
                            if (arguments != null) {
                                // The same reachedLimit value feeds two texts through different
                                // format strings. If the key is absent, getInt gives 0 and both
                                // texts show the formatted zero.
                                val limit = arguments.getInt("reachedLimit")
                                binding!!.reachedLimitText.setText(String.format(getString(R.string.purchase_limit_reached_format), limit.formatNumber()))
                                binding!!.limitAmountText.setText(String.format(getString(R.string.purchase_limit_amount_format), limit.formatNumber()))
                            } // if (arguments != null)
                            val arguments2 = arguments
                            if (arguments2 != null) {
                                // purchasedAmount likewise becomes 0 when missing, so with
                                // arguments present the purchased text is always rewritten.
                                val purchased = arguments2.getInt("purchasedAmount")
                                binding!!.purchasedAmountText.setText(String.format(getString(R.string.purchase_limit_purchased_format), purchased.formatNumber()))
                            } // if (arguments != null)
                            val arguments3 = arguments
                            if (arguments3 != null) {
                                val limitListText = arguments3.getString("limitListText")
                                if (limitListText != null) {
                                    binding!!.limitListText.setText(limitListText)
                                } // if (limitListText != null)
                            } // if (arguments != null)
                            // The listener is attached before the root is given to the builder, so
                            // it is in place for the first layout pass.
                            binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(LimitDialogLayoutListener(this, 6))
                            val builder = createBuilder(context)
                            builder.setView(binding!!.root)
                            // OK is the only button, and its click goes to BackKeyHandler.
                            builder.setPositiveButton(android.R.string.ok, BackKeyHandler())
                            return builder.create()
                        } // if (titleView != null)
                    } // if (currentAmountView != null)
                } // if (limitTitleView != null)
            } // if (limitListView != null)
        } // if (reachedLimitView != null)
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    } // onCreateDialog

    /**
     * Drops the binding together with the view; any later binding!! read would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
