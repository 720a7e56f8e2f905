/*
 * Shows plain strings as item_string rows and reports the tapped row's string through
 * clickListener. At creation the row must contain a divider, an icon and a text view. Binding
 * fills in only the text and the tap handler.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.R
import app.data.StringItemBinding

class StringAdapter(val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var clickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_string, parent, false)
        // 見つからなかったビューのID
        var missingId = R.id.item_divider
        // missingId tracks the lookup order divider, icon, text, so the exception names the first
        // missing view.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.item_divider)
        if (divider != null) {
            missingId = R.id.item_icon
            // The icon must exist, but it is not kept in the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.item_icon) != null) {
                missingId = R.id.item_text
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.item_text)
                if (label != null) {
                    return StringViewHolder(
                        StringItemBinding(
                            view as ConstraintLayout,
                            divider,
                            label
                        )
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder is StringViewHolder) {
            val item = items[position]
            // clickListener is read once, at bind time. Replacing it later only affects rows bound
            // afterwards, and a null value at bind time leaves that row ignoring taps.
            val listener = clickListener
            holder.binding.root.setOnClickListener { listener?.invoke(item) }
            holder.binding.label.text = item
        }
    }
}
