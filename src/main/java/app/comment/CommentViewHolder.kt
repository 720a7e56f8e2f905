/*
 * Holds one comment row's binding, its two balloon views, and the like state that CommentAdapter
 * seeds on bind and CommentLikeClickListener flips after a like.
 */
package app.comment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.CommentListItemBinding

class CommentViewHolder(val binding: CommentListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var liked: Boolean = false
    var likeCount: Int = 0
    val shareBalloon: ConstraintLayout = binding.commentShareTextBalloon.root
    val iconSetBalloon: ConstraintLayout = binding.commentIconSetTextBalloon.root
}
