package top.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the top screen's list; the row view itself carries the content.
 */
class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view)
