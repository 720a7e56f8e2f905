/*
 * Applies a network response to PostCommentFragment, chosen by type. Type 0 reads a post info
 * response. It loads the icon and nickname into the views and stores them in commentTitle and
 * commentBody for the compose dialog. It also shows or hides the profile transition views and
 * fills the attention texts. Any other type reads a post result. It records the new comment id as
 * the view model's selectedIndex, sends a completedPostComment fragment result and pops the
 * activity's back stack.
 */
package app.comment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.util5.ViewUtil
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse

/**
 * 対象のフラグメント:[PostCommentFragment]<br></br>
 *
 */
internal class CommentResponseHandler(
    private val fragment: PostCommentFragment,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) = when (type) {
        0 -> fragment.run {
            (value as GetEpisodeCommentPostInfoResponse).apply {
                profileIconImageUrl?.let { url ->
                    ViewUtil.loadImageWithLifecycle(
                        viewLifecycleOwner,
                        binding.profileIcon.iconImage, url
                    )
                    commentTitle = url
                }

                nickname?.let {
                    binding.nicknameText.text = it
                    commentBody = it
                }

                // Only a value of exactly 1 shows both transition views. A value of 0, or any
                // other value, sets both to GONE.
                if (enableTransitionProfile.toInt() == 1) {
                    binding.profileTransitionView.visibility = View.VISIBLE
                    binding.profileTransitionExtraView.visibility = View.VISIBLE
                } else {
                    binding.profileTransitionView.visibility = View.GONE
                    binding.profileTransitionExtraView.visibility = View.GONE
                }

                binding.attentionHeaderText.text = run {
                    postAttentionMessage.header
                }
                binding.attentionMainBodyText.text = run {
                    postAttentionMessage.mainBody
                }
                binding.attentionSubBodyText.text = run {
                    postAttentionMessage.subBody
                }
            }

            Unit
        }

        else -> fragment.run {
            (value as GetEpisodeCommentPostResponse).apply {
                viewModel.selectedIndex = commentId

                setFragmentResult("completedPostComment", bundleOf("resultKeyNo" to "")
                )

                requireActivity().supportFragmentManager.popBackStack()
            }

            Unit
        }
    }
}
