package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.data.LimitListDialogBinding

/**
 * Lists limits; the displayed text comes from the "limitListText" argument.
 */
class LimitListDialog : BaseDialogFragment() {
    var binding: LimitListDialogBinding? = null

    var positiveCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(2131558468, null, false)

        // Every view looked up here has to be present in the layout.
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Unbound views are still required so that a layout missing any of them fails when the
        // dialog is built.
        requireChild(2131361879) as TextView
        val limitListText = requireChild(2131361960) as TextView
        requireChild(2131361961) as TextView
        // Kept as a plain View because the binding needs no narrower type.
        val divider = requireChild(2131362444)
        requireChild(2131362603) as TextView
        requireChild(2131362649) as TextView
        requireChild(2131362903) as ImageView
        requireChild(2131362904) as TextView
        requireChild(2131362905) as TextView
        requireChild(2131362906) as ImageView
        requireChild(2131362907) as ImageView
        requireChild(2131362908) as TextView
        requireChild(2131362909) as TextView
        requireChild(2131362910) as ImageView
        requireChild(2131362911) as ImageView
        requireChild(2131362912) as TextView
        requireChild(2131362913) as TextView
        requireChild(2131363012) as TextView
        binding = LimitListDialogBinding(view as ConstraintLayout, limitListText, divider)

        // With no arguments or no key, the layout's own text stays.
        arguments?.run {
            getString("limitListText")?.let {
                binding!!.limitListText.text = it
            }
        }
        // The root is non-null here because binding was assigned above.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(LimitDialogLayoutListener(this, 3))
        val builder = createBuilder(context)
            .setView(binding!!.root)
            .setPositiveButton(R.string.button_got_it, ButtonClickListener(this, 1))
            .setNegativeButton(R.string.dialog_all_close, BackKeyHandler())
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }
}
