/*
 * Shows a ranked list of titles in a RecyclerView, one title_item row per entry.
 * onCreateViewHolder inflates the row and checks three required child views, then hands them to
 * TitleViewHolder, which finds the rest. onBindViewHolder fills a row from a Title: counts, rank,
 * thumbnail and category badge. It also requests the next page once binding nears the end of the
 * list, using the inherited items, threshold, offset, lastCount and paginationListener. A tap on a
 * row goes through a TitleClickListener built from this adapter and the item.
 */
package app.ui.titlelist

import app.util5.ViewUtil
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.views.RoundImageView
import app.data.TitleItemBinding
import app.mypage.adapter.BaseListAdapter
import java.text.NumberFormat

/** A dimension of the given TypedValue unit (1 = dp) in whole pixels. */
private fun toPx(value: Int, unit: Int) = TypedValue.applyDimension(unit, value.toFloat(), Resources.getSystem().displayMetrics).toInt()

class TitleListAdapter(val lifecycleOwner: LifecycleOwner) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    // Pagination fires only while this is true, so the caller must set it before more pages can be
    // requested.
    var loading: Boolean = false
    var onTitleClickListener: ((Title) -> Unit)? = null
    /** The row tap's listener, with the title's id (TitleClickListener calls it). */
    var onTitleClick: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires when the list has at least threshold items, the bound row is within offset of the
        // end, and the list has grown since the last request. With 20 items and offset 5, rows 15
        // to 19 qualify. Storing lastCount stops a second request until more items arrive.
        if (loading && items.size >= threshold && items.size - position <= offset && lastCount < items.size) {
            lastCount = items.size
            paginationListener?.invoke()
        }
        // Every item must be a Title, or this cast throws before any view is touched.
        val item = items[position] as Title
        if (holder is TitleViewHolder) {
            holder.titleView.text = item.titleName
            holder.introView.text = item.shortIntroductionText
            holder.campaignView.text = item.campaignText
            holder.favoriteCountView.text = NumberFormat.getNumberInstance().format(item.favoriteScore)
            // A favoriteDisplay of zero or less hides both the count and its icon. The support
            // pair below follows the same rule.
            holder.favoriteCountView.visibility = if (item.favoriteDisplay > 0) View.VISIBLE else View.GONE
            holder.favoriteIcon.visibility = if (item.favoriteDisplay > 0) View.VISIBLE else View.GONE
            holder.supportCountView.text = NumberFormat.getNumberInstance().format(item.supportScore)
            holder.supportCountView.visibility = if (item.supportDisplay > 0) View.VISIBLE else View.GONE
            holder.supportIcon.visibility = if (item.supportDisplay > 0) View.VISIBLE else View.GONE
            // The rank is the 1-based adapter position, so it follows list order rather than any
            // field of the Title.
            holder.rankView.text = (position + 1).toString()
            val rankLengthPadding = 1
            // Unit 1 makes toPx work in dp, so ranks of 1000 and above (four or more characters)
            // get 2dp of side padding and shorter ranks get 3dp. The bottom is set to 1dp and the
            // top is kept.
            val rankPaddingHorizontal = if (holder.rankView.text.length > 3) 2 else 3
            holder.rankView.setPadding(toPx(rankPaddingHorizontal, rankLengthPadding), holder.rankView.paddingTop, toPx(rankPaddingHorizontal, rankLengthPadding), toPx(1, rankLengthPadding))

            ViewUtil.loadImageWithLifecycle(lifecycleOwner, holder.thumbnailView, item.thumbnailRectImageUrl)

            // The else branch must hide the badge because holders are recycled: a row reused from
            // a badged title would otherwise keep its old badge.
            when (item.magazineCategory) {
                1 -> {
                    holder.badgeView.visibility = View.VISIBLE
                    holder.badgeView.setImageDrawable(ResourcesCompat.getDrawable(holder.badgeView.resources, R.drawable.badge_comic, null))
                }
                47 -> {
                    holder.badgeView.visibility = View.VISIBLE
                    holder.badgeView.setImageDrawable(ResourcesCompat.getDrawable(holder.badgeView.resources, R.drawable.badge_picturebook, null))
                }
                else -> {
                    holder.badgeView.visibility = View.GONE
                }
            }

            holder.itemView.setOnClickListener(TitleClickListener(this, item))
        }
    }

    // The variable id always holds the last id looked up, so the exception names the first
    // required view that is missing. The layout root must be a ConstraintLayout for the cast to
    // succeed.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.title_item, parent, false)
        var id = R.id.logo_lower_image
        val logoLowerImage: RoundImageView? = ViewBindings.findChildViewById(view, id)
        if (logoLowerImage != null) {
            id = R.id.rank_text
            val rankText: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
            if (rankText != null) {
                id = R.id.ranking_title_image
                val rankingTitleImage: RoundImageView? = ViewBindings.findChildViewById(view, id)
                if (rankingTitleImage != null) {
                    val binding = TitleItemBinding(view as ConstraintLayout, logoLowerImage, rankText, rankingTitleImage)
                    return TitleViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    // Any range where from differs from to redraws the whole list; an empty range does nothing.
    override fun notifyRangeChanged(from: Int, to: Int) {
        if (from != to) {
            notifyDataSetChanged()
        }
    }
}
