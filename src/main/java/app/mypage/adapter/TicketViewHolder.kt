/*
 * Holds the four text views of a regular ticket row: expiry, outline, received date and remaining
 * uses. TicketAdapter fills them on bind.
 */
package app.mypage.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class TicketViewHolder(root: View, expiration: TextView, outlineText: TextView, received: TextView, restText: TextView) :
    RecyclerView.ViewHolder(root) {
    val expirationDate: TextView = expiration
    val outline: TextView = outlineText
    val receivedDate: TextView = received
    val rest: TextView = restText
}
