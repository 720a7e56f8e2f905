package app.mypage.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.MultiTypeHolder

class TicketGuidanceViewHolder(binding: MultiTypeHolder) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    /**
     * The binding field is cast to TextView, so any other view type throws ClassCastException.
     */
    val ticketGuidance: TextView = binding.textCellContainer as TextView
}
