package app.ui.titlelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.views.RoundImageView
import app.data.TitleItemBinding

/**
 * Holds the child views of one title row. Construction throws if the inflated layout lacks any
 * required id, and the message names the missing id.
 */
class TitleViewHolder(binding: TitleItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val titleView: TextView
    val introView: TextView
    val campaignView: TextView
    val favoriteCountView: TextView
    val favoriteIcon: ImageView
    val supportCountView: TextView
    val supportIcon: ImageView

    init {
        val root: View = binding.root
        // Every required child view has to be present in the inflated layout
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        campaignView = ViewBindings.a(R.id.campaign_text, root) ?: missing(R.id.campaign_text)
        introView = ViewBindings.a(R.id.introduction_text, root) ?: missing(R.id.introduction_text)
        favoriteIcon = ViewBindings.a(R.id.favorite_icon, root) ?: missing(R.id.favorite_icon)
        favoriteCountView = ViewBindings.a(R.id.favorite_score_text, root) ?: missing(R.id.favorite_score_text)
        // Genre, divider and info area are only checked for presence; no reference to them is
        // kept.
        ViewBindings.a<TextView>(R.id.genre_text, root) ?: missing(R.id.genre_text)
        ViewBindings.a<View>(R.id.horizontal_divider, root) ?: missing(R.id.horizontal_divider)
        ViewBindings.a<View>(R.id.info_area, root) ?: missing(R.id.info_area)
        supportIcon = ViewBindings.a(R.id.support_icon, root) ?: missing(R.id.support_icon)
        supportCountView = ViewBindings.a(R.id.support_score_text, root) ?: missing(R.id.support_score_text)
        titleView = ViewBindings.a(R.id.title_name_text, root) ?: missing(R.id.title_name_text)
    }

    /**
     * These three come from the binding. The adapter builds the binding only after all three are
     * found, so no check is repeated here.
     */
    val rankView: AppCompatTextView = binding.rankText
    val thumbnailView: RoundImageView = binding.rankingTitleImage
    val badgeView: RoundImageView = binding.logoLowerImage
}
