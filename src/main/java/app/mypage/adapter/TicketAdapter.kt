/*
 * Displays TicketItem rows of three kinds: a premium-ticket count, a regular ticket with dates and
 * remaining uses, and a guidance text. getItemViewType maps each item's type through
 * MovieStateMapper.ordinal. onCreateViewHolder treats 0 as premium, 2 as guidance and any other
 * value as a regular ticket. onBindViewHolder then dispatches on the resulting holder class. items
 * must be assigned before the list is laid out, because getItemCount reads it.
 */
package app.mypage.adapter

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import app.data.history.TicketItem
import com.calvotor.mage2.R
import mapping.MovieStateMapper
import app.util5.convertDateFormat
import app.util5.formatNumber
import app.util5.parseDate
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TicketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException. Assigning it
     * does not by itself notify the RecyclerView.
     */
    lateinit var items: List<TicketItem>

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // This value becomes the viewType given to onCreateViewHolder, so the mapper's ordinals
        // must keep 0 for premium and 2 for guidance.
        return MovieStateMapper.ordinal(items[position].type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is PremiumTicketViewHolder -> {
                holder.premiumTicketCount.text = item.value.formatNumber()
            }

            is TicketViewHolder -> {
                // When an item has no ticket, nothing is set, and the holder keeps the text from
                // its previous binding.
                item.ticket?.let { ticket ->
                    var outlineBuilder = ""
                    // The expiry is parsed as a day in GMT+09:00. A null result means parsing
                    // failed, and the expiration field is then cleared.
                    val date = parseDate(
                        ticket.expired,
                        "yyyy-MM-dd",
                        timeZone = TimeZone.getTimeZone("GMT+0900")
                    )
                    if (date != null) {
                        // Calendar.getInstance uses the default time zone, so the year, month and
                        // day are read from the parsed instant in that zone before the time is set
                        // to 23:59:59.
                        val endOfDay = Calendar.getInstance().apply {
                            time = date
                            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 23, 59, 59)
                        }.time
                        // The expiration colour changes once less than 48 hours remain before the end of the expiry day.
                        val fortyEightHoursBefore = Calendar.getInstance().apply { time = endOfDay; add(Calendar.HOUR_OF_DAY, -48) }.time
                        // For example, with 50 hours left before the end of the day, now is before
                        // the warning point and primary_text is used. With 47 hours left, the
                        // colour switches to ticket_expiration_warning.
                        val isBeforeWarning = Date().before(fortyEightHoursBefore)
                        val color = if (isBeforeWarning)
                            ContextCompat.getColor(holder.itemView.context, R.color.primary_text)
                        else
                            ContextCompat.getColor(holder.itemView.context, R.color.ticket_expiration_warning)

                        holder.expirationDate.apply {
                            setTextColor(color)
                            // The stored yyyy-MM-dd text is reshaped to yyyy/MM/dd before it is
                            // inserted into ticket_expiration_format.
                            text = holder.itemView.resources.getString(R.string.ticket_expiration_format, convertDateFormat(ticket.expired, "yyyy-MM-dd", "yyyy/MM/dd") ?: outlineBuilder)
                        }
                    } else {
                        holder.expirationDate.text = ""
                    }

                    holder.outline.text = ticket.outline

                    // The received date is reshaped the same way as the expiry but gets no colour
                    // change.
                    holder.receivedDate.text = holder.itemView.resources.getString(
                        R.string.ticket_received_format,
                        convertDateFormat(ticket.receivedDate, "yyyy-MM-dd", "yyyy/MM/dd") ?: outlineBuilder
                    )

                    // Remaining uses are num minus usedNum; e.g. 5 issued and 2 used shows 3.
                    holder.rest.text = String.format(holder.itemView.resources.getString(R.string.ticket_rest_format), (ticket.num - ticket.usedNum).formatNumber())
                }
            }

            is TicketGuidanceViewHolder -> {
                // The guidance resource holds HTML markup, and FROM_HTML_MODE_LEGACY turns it into
                // styled text.
                holder.ticketGuidance.text = Html.fromHtml(
                    holder.itemView.resources.getString(R.string.ticket_guidance),
                    Html.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each required child view is checked in order; the first missing one is reported.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_premium, parent, false)
            var missingId = R.id.premium_ticket_count
            val premiumTicketCount = ViewBindings.findChildViewById<View>(view, R.id.premium_ticket_count) as TextView?
            if (premiumTicketCount != null) {
                missingId = R.id.premium_ticket_icon
                // The icon, image and label only have to exist; the holder keeps just the count
                // view.
                if ((ViewBindings.findChildViewById<View>(view, R.id.premium_ticket_icon) as ImageView?) != null) {
                    missingId = R.id.premium_ticket_image
                    if ((ViewBindings.findChildViewById<View>(view, R.id.premium_ticket_image) as ImageView?) != null) {
                        missingId = R.id.premium_ticket_label
                        if ((ViewBindings.findChildViewById<View>(view, R.id.premium_ticket_label) as TextView?) != null) {
                            val layout = view as ConstraintLayout
                            return PremiumTicketViewHolder(layout, premiumTicketCount)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_guidance, parent, false)
            var missingId = R.id.ticket_guidance
            val ticketGuidance = ViewBindings.findChildViewById<View>(view, R.id.ticket_guidance) as TextView?
            if (ticketGuidance != null) {
                missingId = R.id.ticket_guidance_icon
                // The view is looked up as a plain View, and the cast below throws
                // ClassCastException if it is not an ImageView.
                val iconView = ViewBindings.findChildViewById<View>(view, R.id.ticket_guidance_icon) as View?
                if (iconView != null) {
                    iconView as ImageView
                    missingId = R.id.ticket_guidance_note
                    if ((ViewBindings.findChildViewById<View>(view, R.id.ticket_guidance_note) as TextView?) != null) {
                        val layout = view as ConstraintLayout
                        return TicketGuidanceViewHolder(layout, ticketGuidance)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any view type other than 0 and 2 gets the regular ticket row.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false)
        var missingId = R.id.expiration_date
        val expirationDate = ViewBindings.findChildViewById<View>(view, R.id.expiration_date) as TextView?
        if (expirationDate != null) {
            missingId = R.id.outline
            val outline = ViewBindings.findChildViewById<View>(view, R.id.outline) as TextView?
            if (outline != null) {
                missingId = R.id.received_date
                val receivedDate = ViewBindings.findChildViewById<View>(view, R.id.received_date) as TextView?
                if (receivedDate != null) {
                    missingId = R.id.rest
                    val rest = ViewBindings.findChildViewById<View>(view, R.id.rest) as TextView?
                    if (rest != null) {
                        missingId = R.id.ticket_row_guideline
                        // The guideline only has to exist; it is not passed to the holder.
                        if ((ViewBindings.findChildViewById<View>(view, R.id.ticket_row_guideline) as Guideline?) != null) {
                            val layout = view as ConstraintLayout
                            return TicketViewHolder(layout, expirationDate, outline, receivedDate, rest)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
