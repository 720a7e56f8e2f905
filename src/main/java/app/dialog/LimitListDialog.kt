/*
 * Builds an alert dialog that shows an age-limit list, and checks every required view of the
 * layout up front. The inflated root, the list text view and the separator are kept in a binding.
 * An optional "limitListText" argument replaces the list text, and a global-layout listener is
 * attached before the builder adds a got-it button and a close button. The binding lives from
 * dialog creation until the view is destroyed.
 */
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

class LimitListDialog : BaseDialogFragment() {
    var binding: LimitListDialogBinding? = null

    var positiveCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_age_limit_list, null, false)

        // Every view looked up here has to be present in the layout.
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Most lookup results are thrown away; the calls only make creation fail fast, with a
        // NullPointerException naming the missing resource or a ClassCastException when a view has
        // another type.
        requireChild(R.id.age_limit_list_title) as TextView
        val limitListText = requireChild(R.id.limit_list_text) as TextView
        requireChild(R.id.limit_list_title) as TextView
        val divider = requireChild(R.id.separator_line)
        requireChild(R.id.notice_text_1) as TextView
        requireChild(R.id.notice_caption) as TextView
        requireChild(R.id.table_row1_image) as ImageView
        requireChild(R.id.table_row1_age) as TextView
        requireChild(R.id.table_row1_limit) as TextView
        requireChild(R.id.table_row1_mark) as ImageView
        requireChild(R.id.table_row2_image) as ImageView
        requireChild(R.id.table_row2_age) as TextView
        requireChild(R.id.table_row2_limit) as TextView
        requireChild(R.id.table_row2_mark) as ImageView
        requireChild(R.id.table_row3_image) as ImageView
        requireChild(R.id.table_row3_age) as TextView
        requireChild(R.id.table_row3_limit) as TextView
        requireChild(R.id.title_text) as TextView
        // The cast requires the layout root to be a ConstraintLayout.
        binding = LimitListDialogBinding(view as ConstraintLayout, limitListText, divider)

        // With no arguments bundle, or no string under that key, the text from the layout stays.
        arguments?.run {
            getString("limitListText")?.let {
                binding!!.limitListText.text = it
            }
        }
        // The listener is attached before the dialog exists, so it fires on the first layout of
        // the shown view.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(LimitDialogLayoutListener(this, 3))
        val builder = createBuilder(context)
            .setView(binding!!.root)
            .setPositiveButton(R.string.button_got_it, ButtonClickListener(this, 1))
            .setNegativeButton(R.string.dialog_all_close, BackKeyHandler())
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that no views are held after they are destroyed; onCreateDialog builds a new
        // binding on the next creation.
        binding = null
    }
}
