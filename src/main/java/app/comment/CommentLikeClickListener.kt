/*
 * Handles a tap on a row's like button by passing the comment id and the current like state to the
 * adapter's onLikeClick, together with a callback that updates the row; nothing changes unless the
 * handler calls it.
 */
package app.comment

import android.view.View
import com.calvotor.mage2.generated.model.EpisodeComment

class CommentLikeClickListener(
    private val adapter: CommentAdapter,
    private val comment: EpisodeComment,
    private val holder: CommentViewHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onLikeClick?.invoke(
            comment.commentId,
            holder.liked,
            {
                // Example: liked false with 5 likes becomes liked true with 6, and a second
                // successful tap returns it to false and 5.
                holder.liked = holder.liked.not()
                holder.likeCount += if (holder.liked) 1 else -1
                // The row is bound again from the list, so the list keeps the new state.
                adapter.comments[position] = comment.copy(likes = holder.likeCount, isLike = if (holder.liked) 1 else 0)
                adapter.notifyItemChanged(position)
            }
        )
    }
}
