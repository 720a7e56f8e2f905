/*
 * Keeps references to the child views of one title_item row, so onBindViewHolder can fill them
 * without searching the layout on each bind. Ten ids are looked up in init, and an absent one
 * throws a NullPointerException naming its resource. The rank, thumbnail and badge views come
 * straight from TitleItemBinding, whose fields onCreateViewHolder has already checked.
 */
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

        campaignView = ViewBindings.findChildViewById(root, R.id.campaign_text) ?: missing(R.id.campaign_text)
        introView = ViewBindings.findChildViewById(root, R.id.introduction_text) ?: missing(R.id.introduction_text)
        favoriteIcon = ViewBindings.findChildViewById(root, R.id.favorite_icon) ?: missing(R.id.favorite_icon)
        favoriteCountView = ViewBindings.findChildViewById(root, R.id.favorite_score_text) ?: missing(R.id.favorite_score_text)
        // genre_text, horizontal_divider and info_area are only checked for presence and are not
        // kept. The holder still cannot be built from a layout that lacks them.
        ViewBindings.findChildViewById<TextView>(root, R.id.genre_text) ?: missing(R.id.genre_text)
        ViewBindings.findChildViewById<View>(root, R.id.horizontal_divider) ?: missing(R.id.horizontal_divider)
        ViewBindings.findChildViewById<View>(root, R.id.info_area) ?: missing(R.id.info_area)
        supportIcon = ViewBindings.findChildViewById(root, R.id.support_icon) ?: missing(R.id.support_icon)
        supportCountView = ViewBindings.findChildViewById(root, R.id.support_score_text) ?: missing(R.id.support_score_text)
        titleView = ViewBindings.findChildViewById(root, R.id.title_name_text) ?: missing(R.id.title_name_text)
    }

    /**
     * These three are assigned after init, in declaration order. They come from binding fields
     * rather than id lookups.
     */
    val rankView: AppCompatTextView = binding.rankText
    val thumbnailView: RoundImageView = binding.rankingTitleImage
    val badgeView: RoundImageView = binding.logoLowerImage
}
