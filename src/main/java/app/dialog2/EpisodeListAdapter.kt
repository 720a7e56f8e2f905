/*
 * Shows a list of episodes in a RecyclerView and highlights the one whose id equals
 * selectedEpisodeId. onCreateViewHolder inflates each row and checks that its four child views
 * exist before wrapping them in an EpisodeViewHolder. onBindViewHolder then fills that holder with
 * the episode's thumbnail, title, colours and icons. A tap hands the row's episode to
 * onEpisodeSelected, which the owner sets after construction. The source list is copied into
 * episodes, so later changes to the source list are not shown.
 */
package app.dialog2

import app.util5.ViewUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.data.ViewBindingHolder
import app.viewer3.MagazineEpisodeData
import com.calvotor.mage2.R

class EpisodeListAdapter(
    episodeListSrc: List<MagazineEpisodeData>,
    val selectedEpisodeId: Int,
    val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the tapped row's episode. While it is null, taps do nothing.
     */
    var onEpisodeSelected: ((MagazineEpisodeData) -> Unit)? = null
    val episodes = ArrayList(episodeListSrc)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_episode_list, parent, false)
        // Holds the id of the child view looked up last, reported if it is missing
        var missingId = R.id.balloon_icon
        val balloonIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.balloon_icon)
        if (balloonIcon != null) {
            missingId = R.id.title_text
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
            if (titleText != null) {
                missingId = R.id.title_thumbnail
                val titleThumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.title_thumbnail)
                if (titleThumbnail != null) {
                    missingId = R.id.unread_badge
                    val unreadBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.unread_badge)
                    if (unreadBadge != null) {
                        val layout = view as ConstraintLayout
                        // The root takes the first slot, and each view takes the slot that
                        // EpisodeViewHolder casts it from. Reordering them makes that cast throw.
                        val binding = ViewBindingHolder(layout, balloonIcon, titleText, titleThumbnail, unreadBadge, 6)
                        return EpisodeViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then names the first absent view:
        // for example, title_text when only balloon_icon was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns nothing but EpisodeViewHolder.
        val episodeViewHolder = holder as EpisodeViewHolder
        val episode = episodes[position]

        ViewUtil.loadImageWithLifecycle(lifecycleOwner, episodeViewHolder.titleThumbnail, episode.thumbnailUrl)
        episodeViewHolder.titleText.text = episode.titleName
        // Only this comparison drives the highlight. A selected row gets the thumbnail background,
        // red text and a visible balloon; any other row gets no background, gray36 text and an
        // invisible balloon.
        val isSelected = episode.episodeId == selectedEpisodeId
        val resources = episodeViewHolder.itemView.resources
        val drawable = if (isSelected) resources.getDrawable(R.drawable.bg_episode_list_item, null) else null
        episodeViewHolder.titleThumbnail.background = drawable
        episodeViewHolder.titleText.setTextColor(resources.getColor(if (isSelected) R.color.red else R.color.gray36))
        episodeViewHolder.balloonIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        // The badge shows only on unread rows away from findSelectedPosition(). When the selected
        // id is absent, that position is 0, so the first row never shows a badge.
        episodeViewHolder.unreadBadge.visibility = if (position != findSelectedPosition() && episode.isNotRead) View.VISIBLE else View.INVISIBLE

        // The listener is set again on every bind, so a recycled row reports the episode it now
        // shows.
        episodeViewHolder.itemView.setOnClickListener {
            onEpisodeSelected?.invoke(episode)
        }
    }

    override fun getItemCount(): Int = episodes.size

    // Position of the selected episode, or 0 when it is not in the list
    fun findSelectedPosition(): Int {
        // This is a linear scan run on each bind. With duplicate ids, the first match wins.
        for (indexed in episodes.withIndex()) {
            if (indexed.value.episodeId == selectedEpisodeId) return indexed.index
        }
        return 0
    }
}
