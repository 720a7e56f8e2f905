package app.mypage.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBinding

class TicketViewHolder(binding: ProfileBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Binding field names differ from the holder names, and this mapping decides which view shows
     * each value.
     */
    val expirationDate: TextView = binding.dialogGmDocumentTitle
    val outline: TextView = binding.layoutCentralPrizeNumberS
    val receivedDate: TextView = binding.dialogGmRow
    val rest: TextView = binding.layoutJackpotPrizeNumberG
}
