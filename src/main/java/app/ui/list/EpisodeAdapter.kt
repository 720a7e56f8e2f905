/*
 * Binds a list of Episode records to item_episode rows, marking each row as viewed, new or locked
 * from the lists given at construction. onCreateViewHolder inflates the row and binds the badge
 * view on its own before building the row binding. onBindViewHolder then rewrites every changing
 * view state on each bind, because rows are recycled. Viewed state comes from viewedEpisodeList,
 * and the New! badge from episodeIds and highlightEpisodeId. Taps go through onItemClickListener,
 * which is read at tap time.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.R
import databinding.EpisodeBadgeBinding
import app.config.CommentMode
import app.comic.ViewedEpisode
import com.calvotor.mage2.databinding.ItemEpisodeBinding
import app.util.getEpisodeVisibility
import app.util.isEpisodeViewed
import app.util5.ViewUtil.loadImageWithLifecycle
import app.util.setClickListener
import com.calvotor.mage2.generated.model.Episode
import java.text.NumberFormat

/**
 * episodes is a var so the list can be replaced, but nothing here notifies the RecyclerView;
 * getItemCount and binding simply read whichever list is current. A null episodeIds means no
 * episode counts as new.
 */
class EpisodeAdapter(
        val lifecycleOwner: LifecycleOwner,
        var episodes: List<Episode>,
        val episodeIds: Array<Int>?,
        val highlightEpisodeId: Int?,
        val viewedEpisodeList: List<ViewedEpisode>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
        // The badge is looked up by id and bound separately; a layout without R.id.badge fails at
        // creation with the missing id's resource name in the message.
        val badgeView = ViewBindings.findChildViewById<View>(view, R.id.badge)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.badge))
        val badgeBinding = EpisodeBadgeBinding.bind(badgeView)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        return EpisodeViewHolder(ItemEpisodeBinding(view as ConstraintLayout, badgeBinding))
    }

    override fun getItemCount(): Int {
        return episodes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderContainer = holder as EpisodeViewHolder
        val data = episodes[position]

        val c = holderContainer.binding

        // エピソードタイトル
        c.title.text = data.episodeName
        // The title color is reset to black_text on every bind. The viewed branch below grays it
        // and the unread branch leaves it alone, so without this reset a recycled row that was
        // once grayed would stay gray.
        val titleTextColor = ContextCompat.getColor(holderContainer.itemView.context, R.color.black_text)
        c.title.setTextColor(titleTextColor)

        loadImageWithLifecycle(lifecycleOwner, c.thumbnail, data.thumbnailImageUrl)

        // 読了ポイント
        val bonusPoint = data.bonusPoint
        // Only a positive bonusPoint shows the badge group; for example, 5 shows it, while 0
        // collapses it to GONE.
        c.badgeGroup.visibility = if (bonusPoint > 0) View.VISIBLE else View.GONE

        // 巻数
        c.volume.visibility = View.INVISIBLE
        // The volume label was just made INVISIBLE, so a recycled row shows no stale volume;
        // INVISIBLE still keeps its space in the layout.
        val comicVolume = data.comicVolume
        if (comicVolume != null) {
            val str = holderContainer.itemView.resources.getString(R.string.episode_comic_volume)
            // comicVolume is passed as the single argument to the episode_comic_volume format
            // string.
            c.volume.text = String.format(str, comicVolume)
            c.volume.visibility = View.VISIBLE
        }

        // コメント件数の表示はモードで切り替える
        val modes = CommentMode.values()
        // The branch depends on the third CommentMode constant in declaration order, not on any
        // per-episode value, so every row takes the same branch.
        when (modes[2]) {
            CommentMode.VISIBLE -> {
                // A null commentNum shows as 0. The count is grouped for the default locale, so
                // 12345 becomes "12,345" in an English locale.
                val comment = data.commentNum ?: 0
                val dispComment = NumberFormat.getNumberInstance().format(comment)
                c.commentText.text = dispComment
                c.commentText.visibility = View.VISIBLE
                c.commentGroup.visibility = View.VISIBLE
            }
            else -> {
                // INVISIBLE keeps the comment area's space, so row layout stays the same in both
                // modes.
                c.commentText.visibility = View.INVISIBLE
                c.commentGroup.visibility = View.INVISIBLE
            }
        }

        // バッジ
        (holderContainer.rowBinding.content as EpisodeBadgeBinding).badge.setBadgeByEpisodeEntity(data)

        // New!
        val isNewEpisode = episodeIds?.contains(data.episodeId) ?: false
        val isHighlightEpisode = highlightEpisodeId == data.episodeId
        // New! shows only when the lock visibility is not VISIBLE and the id is either in
        // episodeIds or equals highlightEpisodeId.
        val newBadgeVisibility = if (data.getEpisodeVisibility(viewedEpisodeList) != View.VISIBLE && (isNewEpisode || isHighlightEpisode)) View.VISIBLE else View.GONE
        c.newBadge.visibility = newBadgeVisibility

        // The same visibility value drives the lock icon, so a row never shows both the lock and
        // the New! badge.
        c.lock.visibility = data.getEpisodeVisibility(viewedEpisodeList)

        // 読了状態
        if (data.isEpisodeViewed(viewedEpisodeList)) {
            // Viewed rows gray the title, volume and comment text and show the check icon.
            val grayTextColor = ContextCompat.getColor(holderContainer.itemView.context, R.color.gray_text)
            with(c) {
                title.setTextColor(grayTextColor)
                this.volume.setTextColor(grayTextColor)
                commentText.setTextColor(grayTextColor)
                this.check.setImageResource(R.drawable.ic_check)
            }
        } else {
            with(c) {
                // Unread rows restore the volume and comment text to the title color and clear the
                // check icon. This undoes any gray left from an earlier bind of the same recycled
                // view.
                this.volume.setTextColor(titleTextColor)
                commentText.setTextColor(titleTextColor)
                this.check.setImageDrawable(null)
            }
        }
        // The handler closes over this row's episode and reads onItemClickListener only when
        // tapped, so a listener set after binding still takes effect.
        holderContainer.itemView.setClickListener {
            onItemClickListener?.invoke(data)
        }
    }

    /**
     * While this is null, row taps do nothing.
     */
    var onItemClickListener: ((Episode) -> Unit)? = null

    /** The row tap, under the name the episode list sets it by. */
    var onEpisodeClick: ((Episode) -> Unit)?
        get() = onItemClickListener
        set(value) { onItemClickListener = value }

}
