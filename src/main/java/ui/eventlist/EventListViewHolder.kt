package ui.eventlist

import androidx.recyclerview.widget.RecyclerView
import app.session3.BirthDateBinding

/** A row of the event list, over the row's binding (kind 2). */
class EventListViewHolder(val binding: BirthDateBinding) : RecyclerView.ViewHolder(binding.root)
