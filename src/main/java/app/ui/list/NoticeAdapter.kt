/*
 * Shows NoticeListData entries as item_notice rows, each with a badge label and a notice text. The
 * badge string, background, text color and weight all come from the entry. The list is fixed at
 * construction. onBindViewHolder sets every styled property on each bind, so a recycled row
 * carries nothing over from its previous notice.
 */
package app.ui.list

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.R
import app.viewmodel.NoticeListData

class NoticeAdapter(
        val noticeList: List<NoticeListData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notice, parent, false)
        // 見つからなかったビューのID
        var missingId = R.id.notice_badge_text
        // missingId moves forward before each lookup, in the order badge text, divider, notice
        // text. If a view is absent, the exception names the first one not found.
        val badgeText = ViewBindings.findChildViewById<TextView>(view, R.id.notice_badge_text)
        if (badgeText != null) {
            missingId = R.id.notice_divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.notice_divider)
            if (divider != null) {
                missingId = R.id.notice_text
                val noticeText = ViewBindings.findChildViewById<TextView>(view, R.id.notice_text)
                if (noticeText != null) {
                    // All three views were found; the root must also be a ConstraintLayout, or the
                    // cast throws.
                    return NoticeViewHolder(NoticeItemBinding(divider, badgeText, noticeText, view as ConstraintLayout))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return noticeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderContainer = holder as NoticeViewHolder
        val data = noticeList[position]

        val c = holderContainer.binding

        // badgeTextResource and badgeBgResource are resource ids: the first is resolved to a
        // string here, and the second is set as the background.
        c.badgeText.text = holderContainer.itemView.resources.getString(data.badgeTextResource)
        c.badgeText.setBackgroundResource(data.badgeBgResource)

        c.noticeText.apply {
            text = data.noticeText
            setTextColor(ContextCompat.getColor(holderContainer.itemView.context, data.noticeTextColor))
            // Bold or normal sans-serif is chosen on every bind, so a row reused from a bold
            // notice goes back to normal.
            typeface = Typeface.create(Typeface.SANS_SERIF, if (data.styleBold) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
