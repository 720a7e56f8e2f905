/*
 * Shows each TitleTag of a fixed list as a text button in a RecyclerView. onCreateViewHolder
 * inflates keyword_item, finds searchKeywordButton and wraps it in a KeywordViewHolder, throwing
 * if that view is missing. onBindViewHolder sets the tag name as the button text and attaches a
 * KeywordClickListener built from this adapter and the bound position. onKeywordClick is left null
 * for an owner to assign.
 */
package app.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.KeywordItemBinding
import app.magazine.list.KeywordClickListener
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.TitleTag

class KeywordAdapter(val keywordList: List<TitleTag>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onKeywordClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return keywordList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as KeywordViewHolder
        val tag = this.keywordList[position]

        // Text and listener are both reset on every bind because holders are recycled across
        // positions.
        holder1.keywordButton.text = tag.name
        // The listener captures the position at bind time, so it stays valid only until the item
        // is rebound.
        holder1.keywordButton.setOnClickListener(
            KeywordClickListener(
                this,
                position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View? = LayoutInflater.from(parent.context).inflate(
            R.layout.keyword_item, parent, false
        )
        val keywordButton = ViewBindings.findChildViewById<Button>(itemView, R.id.searchKeywordButton)

        if (keywordButton != null) {
            // The cast and !! assume inflate returns a ConstraintLayout root.
            return KeywordViewHolder(
                KeywordItemBinding(
                    (itemView as ConstraintLayout?)!!,
                    keywordButton, 2
                )
            )
        }
        val missingId = itemView!!.resources.getResourceName(R.id.searchKeywordButton)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
