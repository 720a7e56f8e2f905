package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ProfileBinding
import app.util5.formatNumber

/**
 * Shows the reached limit twice with two different string resources, along with the purchased
 * amount and an optional list text. It offers a single OK button.
 */
class PurchaseLimitDialog : BaseDialogFragment() {
    var binding: ProfileBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the view is handed to the dialog builder rather than
        // attached here.
        val view = layoutInflater.inflate(2131558471, null, false)
        // id of the view being looked up, reported if it is missing
        var viewId = 2131361959
        val mnemonic: TextView? = ViewBindings.findChildViewById(view, viewId)
        if (mnemonic != null) {
            viewId = 2131361960
            val period: TextView? = ViewBindings.findChildViewById(view, viewId)
            if (period != null) {
                viewId = 2131361961
                val period2: TextView? = ViewBindings.findChildViewById(view, viewId)
                if (period2 != null) {
                    viewId = 2131362141
                    val phrase: TextView? = ViewBindings.findChildViewById(view, viewId)
                    if (phrase != null) {
                        viewId = 2131363012
                        val passphrase: TextView? = ViewBindings.findChildViewById(view, viewId)
                        if (passphrase != null) {
                            // Built only after all five views were found.
                            binding = ProfileBinding(view as ConstraintLayout, mnemonic, period, phrase, passphrase, 0)
                            val arguments = arguments
                            if (arguments != null) {
                                // Bundle.getInt returns 0 for a missing key, so both limit texts
                                // then show a formatted 0.
                                val limit = arguments.getInt("reachedLimit")
                                binding!!.reachedLimitText.setText(String.format(getString(2131951724), limit.formatNumber()))
                                binding!!.limitAmountText.setText(String.format(getString(2131951725), limit.formatNumber()))
                            } // if (arguments != null)
                            val arguments2 = arguments
                            if (arguments2 != null) {
                                // A missing "purchasedAmount" likewise shows as 0.
                                val purchased = arguments2.getInt("purchasedAmount")
                                binding!!.purchasedAmountText.setText(String.format(getString(2131951726), purchased.formatNumber()))
                            } // if (arguments != null)
                            val arguments3 = arguments
                            if (arguments3 != null) {
                                val limitListText = arguments3.getString("limitListText")
                                // With no "limitListText", the layout's own text is kept.
                                if (limitListText != null) {
                                    binding!!.limitListText.setText(limitListText)
                                } // if (limitListText != null)
                            } // if (arguments != null)
                            binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(LimitDialogLayoutListener(this, 6))
                            val builder = createBuilder(context)
                            builder.setView(binding!!.root)
                            // There is no negative button. android.R.string.ok supplies the
                            // platform's own label.
                            builder.setPositiveButton(android.R.string.ok, BackKeyHandler())
                            return builder.create()
                        } // if (passphrase != null)
                    } // if (phrase != null)
                } // if (period2 != null)
            } // if (period != null)
        } // if (mnemonic != null)
        // Only reached when a lookup returned null. viewId is the failing id.
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    } // onCreateDialog

    /**
     * The binding is cleared with the view so it does not outlive it. onCreateDialog builds a
     * fresh one each time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
