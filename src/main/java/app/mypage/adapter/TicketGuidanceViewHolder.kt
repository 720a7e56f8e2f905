/*
 * Holds the text view of a guidance row, cast to TextView, which TicketAdapter fills with styled
 * HTML text.
 */
package app.mypage.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class TicketGuidanceViewHolder(root: ConstraintLayout, guidance: View) : RecyclerView.ViewHolder(root) {
    val ticketGuidance: TextView = guidance as TextView
}
