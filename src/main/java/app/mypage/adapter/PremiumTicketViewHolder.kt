/*
 * Holds the count view of a premium-ticket row, cast to TextView, which TicketAdapter fills with a
 * formatted number.
 */
package app.mypage.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class PremiumTicketViewHolder(root: ConstraintLayout, count: View) : RecyclerView.ViewHolder(root) {
    val premiumTicketCount: TextView = count as TextView
}
