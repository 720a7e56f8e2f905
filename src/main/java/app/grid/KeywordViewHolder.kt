/*
 * Wraps a KeywordItemBinding and exposes its keyword button, which KeywordAdapter fills with tag
 * text and a click listener.
 */
package app.grid

import androidx.recyclerview.widget.RecyclerView
import app.binding.KeywordItemBinding

class KeywordViewHolder(itemViewBinding: KeywordItemBinding) :
    RecyclerView.ViewHolder(itemViewBinding.root) {
    val keywordButton = itemViewBinding.keywordButton
}
