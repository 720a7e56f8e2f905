/*
 * Reads one argument of PostCommentFragment chosen by type: 0 gives episode_id, 1 gives
 * episode_title, and any other value gives title_id, with a default when arguments are null.
 */
package app.comment

/**
 * 対象のフラグメント:[PostCommentFragment]<br></br>
 *
 */
internal class CommentArgumentProvider(
    private val fragment: PostCommentFragment,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            fragment.arguments?.getInt("episode_id") ?: 0
        }

        1 -> {
            fragment.arguments?.getString("episode_title") ?: ""
        }

        else -> {
            fragment.arguments?.getInt("title_id") ?: 0
        }
    }
}
