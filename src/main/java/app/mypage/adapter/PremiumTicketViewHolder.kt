package app.mypage.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ActionRunnable

class PremiumTicketViewHolder(binding: ActionRunnable) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    /**
     * The binding field is cast to TextView, so any other view type throws ClassCastException.
     */
    val premiumTicketCount: TextView = binding.pharmacyListRecyclerView as TextView
}
