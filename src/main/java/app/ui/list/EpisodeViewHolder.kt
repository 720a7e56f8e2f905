package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.ItemEpisodeBinding

/** One row of a title's episode list (EpisodeAdapter), over the row layout item_episode. */
class EpisodeViewHolder(val rowBinding: ItemEpisodeBinding) : RecyclerView.ViewHolder(rowBinding.root) {
    val binding: ItemEpisodeBinding
        get() = rowBinding
}
