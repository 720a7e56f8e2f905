/*
 * Binds a list of episode comments to recycled rows that all use the comment_list_item layout
 * wrapped in a CommentViewHolder. Each bind fills the icon, nickname, id, text, time and like
 * count. It then styles the row one of two ways: the reader's own comment (isSelf == 1) is green
 * with the like button hidden, and any other comment is gray with its like state shown. Clicks go
 * out through three nullable callbacks that the owner sets, and a null callback makes the click do
 * nothing. Likes go through CommentLikeClickListener, which writes the toggled comment back into
 * comments and rebinds the row, so comments must stay the list this adapter shows.
 */
package app.comment

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util5.ViewUtil
import android.view.LayoutInflater
import app.viewmodel.TitleCommentViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.CommentListItemBinding
import com.calvotor.mage2.generated.model.EpisodeComment
import java.text.NumberFormat

class CommentAdapter(
    private val fragment: CommentListFragment,
    val comments: ArrayList<EpisodeComment>,
    private val viewModel: TitleCommentViewModel,
    private val showBalloons: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the comment id, whether the row is liked now, and a callback that flips the row's
     * like state; the row changes only if the handler invokes that callback.
     */
    var onLikeClick: ((Int, Boolean, () -> Unit) -> Any?)? = null
    /**
     * Receives the comment id, whether the comment is the reader's own, and its text.
     */
    var onShareClick: ((Int, Boolean, String?) -> Any?)? = null
    /**
     * Set as the icon click only on the reader's own comments.
     */
    var onBalloonClick: (() -> Any?)? = null
    override fun getItemCount() = comments.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; viewType is ignored
        // since every row uses the same layout.
        val inflater = LayoutInflater.from(parent.context).inflate(
            R.layout.comment_list_item, parent, false
        )
        val binding = CommentListItemBinding.bind(inflater)
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
        val viewHolder = holder as CommentViewHolder
        val comment = comments[position]
        // Only the row whose commentId equals the view model's selectedIndex may show either
        // balloon; every other row hides both, which also clears balloons left on a recycled view.
        if (comment.commentId == viewModel.selectedIndex) {
            viewModel.lastCursor = comment.comment
            if (viewModel.isRefreshing.value) {
                viewHolder.shareBalloon.visibility = View.VISIBLE
            } else {
                viewHolder.shareBalloon.visibility = View.GONE
            }
            // A null icon URL becomes empty here, so it counts as not default and no icon-set
            // balloon appears.
            val onlyDefaultIcon =
                comment.profileIconImageUrl.orEmpty()
                    .contains("/profile_icon/1/icon_default.png")
            if (viewModel.hasMore && onlyDefaultIcon) {
                viewHolder.iconSetBalloon.visibility = View.VISIBLE
            } else {
                viewHolder.iconSetBalloon.visibility = View.GONE
            }
        } else {
            viewHolder.shareBalloon.visibility = View.GONE
            viewHolder.iconSetBalloon.visibility = View.GONE
        }
        val icon = comment.profileIconImageUrl
        val binder = viewHolder.binding
        // Clearing the image for a null URL keeps a recycled row from showing the previous
        // comment's icon.
        if (icon != null) {
            viewHolder.binding.apply {
                val iconView = commentListItemIcon.icon
                // Image loading is tied to the fragment's view lifecycle rather than to the row.
                ViewUtil.loadImageWithLifecycle(
                    fragment.viewLifecycleOwner,
                    iconView, icon
                )
            }
        } else {
            binder.commentListItemIcon.icon.setImageDrawable(null)
        }

        val nickname =
            comment.nickname ?: viewHolder.itemView.resources.getString(
                R.string.comment_nickname_default_format
            )

        binder.tvCommentNickname
            .text =
            nickname
        binder.tvCommentId
            .text =
            viewHolder.itemView.resources.getString(
                R.string.comment_id_format,
                comment.accountCommunityId
            )

        binder.tvComment.text = comment.comment
        binder.tvCommentTime.text = comment.created
        // A new listener is made on each bind so it holds this comment and position; after a like,
        // the list entry is replaced and notifyItemChanged binds a fresh listener.
        val likeClick = CommentLikeClickListener(
            this,
            comment,
            viewHolder,
            position
        )

        binder.btnEpisodeShare.apply {
            setOnClickListener(likeClick)
            // The holder keeps the count so the like callback can step it from here; the number is
            // grouped by the default locale, e.g. 12345 shows as 12,345 in an English locale.
            viewHolder.likeCount = comment.likes
            binder.tvShareCount.text =
                NumberFormat.getNumberInstance().format(viewHolder.likeCount.toLong())
        }
        binder.btnComment.apply {
            // Reset on every bind because the own-comment branch below may make this button
            // INVISIBLE.
            visibility = View.VISIBLE
            // The reader's own comment is shared with its text; another's opens the comment menu.
            val check: (View?) -> Unit = { onShareClick?.invoke(comment.commentId, comment.isSelf == 1, comment.comment) }
            setOnClickListener(check)
        }
        val isSelf = comment.isSelf == 1
        binder.apply {
            val separatorLine = viewHolder.binding.separatorLine
            val shareBalloon = viewHolder.shareBalloon
            // This branch runs after the selection block, so it can override it: a selected own
            // comment keeps its share balloon only while showBalloons is true, and other people's
            // rows always hide it.
            if (isSelf) {
                balloon.apply {
                    if (showBalloons) {
                        setImageResource(R.drawable
                            .ic_kr_encounter_message_balloon_must_got2)
                    } else {
                        setImageResource(R.drawable
                            .ic_kr_encounter_message_balloon_comment_delete)
                        btnComment.visibility = View.INVISIBLE
                        shareBalloon.visibility = View.GONE
                    }
                }
                btnEpisodeShare.visibility = View.GONE
                ivShare.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        viewHolder.itemView.resources,
                        R.drawable.kr_comment_deleted_bookmark,
                        null
                    )
                )
                separatorLine.background =
                    ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.kr_stamp_dialog_dotted_line_green
                )
                commentListItemIcon.iconBackground.background =
                    ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.kr_comment_user_green_balloon_icon
                )
                // Set here and removed in the other branch, so a recycled row never keeps this
                // click.
                commentListItemIcon.root.setOnClickListener { onBalloonClick?.invoke() }
            } else {
                balloon.setImageResource(R.drawable.kr_like_episode_comment_mine)
                commentListItemIcon.root.setOnClickListener(null)
                shareBalloon.visibility = View.GONE
                btnEpisodeShare.visibility = View.VISIBLE
                // liked is refreshed only for other people's comments; own comments have no like
                // button that would use it.
                viewHolder.liked = comment.isLike == 1
                val likeResId =
                    if (viewHolder.liked) R.drawable.kr_like_episode_comment_bookmark
                    else R.drawable.kr_like_episode_comment_not_bookmark
                ivShare.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        viewHolder.itemView.resources,
                        likeResId,
                        null
                    )
                )
                separatorLine.background =
                    ContextCompat.getDrawable(
                        viewHolder.itemView.context,
                        R.drawable.kr_stamp_dialog_dotted_line_gray
                    )
                commentListItemIcon.iconBackground.background =
                    ContextCompat.getDrawable(
                        viewHolder.itemView.context,
                        R.drawable.kr_comment_user_gray_balloon_icon
                    )
            }
        }
    }
}
