package app.dialog2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectHolder

/**
 * Each cast throws ClassCastException unless the slots hold the view types EpisodeListAdapter
 * stores there.
 */
class EpisodeViewHolder(binding: ObjectHolder) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val titleThumbnail: ImageView = binding.third as ImageView
    val titleText: TextView = binding.second as TextView
    val balloonIcon: ImageView = binding.first as ImageView
    val unreadBadge: ImageView = binding.fourth as ImageView
}
