package top.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows loop: positions run far past the items and wrap onto them, so the banners
 * can scroll on without end in both directions.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * Set once the list has been moved to the middle of the looping range.
     */
    var reinit = false

    override fun getItemCount(): Int = Int.MAX_VALUE
}
