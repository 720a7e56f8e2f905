package app.dialog2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ViewBindingHolder

/**
 * Each cast throws ClassCastException unless the slots hold the view types EpisodeListAdapter
 * stores there, after the root in the first slot.
 */
class EpisodeViewHolder(binding: ViewBindingHolder) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val titleThumbnail: ImageView = binding.fourth as ImageView
    val titleText: TextView = binding.third as TextView
    val balloonIcon: ImageView = binding.second as ImageView
    val unreadBadge: ImageView = binding.fifth as ImageView
}
