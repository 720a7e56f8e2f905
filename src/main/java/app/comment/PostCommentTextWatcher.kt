/*
 * Keeps the comment form's count text and post button in step with the text. afterTextChanged
 * redraws both from the current length after every edit, and the other two TextWatcher callbacks
 * do nothing. It reads target.binding on each call, so the fragment's binding must exist whenever
 * the watched text changes.
 */
package app.comment

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calvotor.mage2.R

/**
 * The comment form's text: the count shows "length / 280"; the post button is enabled (accent) for
 * 1 to 280 characters, otherwise disabled (grey); count and limit turn red past 280. Moved out of
 * app.dispatch3.SwitchingTextWatcher (its last selector).
 */
class PostCommentTextWatcher(private val target: PostCommentFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as zero characters, which lands in the disabled branch below.
        val currentLength = s?.length ?: 0
        val MAX = 280
        val binding = target.binding
        binding.countText.text = String.format(target.getString(R.string.post_comment_count), currentLength, MAX)
        // The range leaves out 0 and anything over MAX, so 0 and 281 characters both disable the
        // button, while 280 still enables it.
        if (currentLength in 1..MAX) {
            binding.postCommentButton.isEnabled = true
            binding.postCommentButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.postCommentButton.context, R.color.colorAccent))
            binding.postCommentButton.setTextColor(ResourcesCompat.getColor(target.resources, R.color.white, null))
        } else {
            binding.postCommentButton.isEnabled = false
            binding.postCommentButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.postCommentButton.context, R.color.comments_toggle_background))
            binding.postCommentButton.setTextColor(ResourcesCompat.getColor(target.resources, R.color.textSecondaryGrey, null))
        }
        // Only lengths above MAX turn red. At exactly 280 the count stays text_primary while the
        // button is still enabled.
        val textColor = if (currentLength > MAX) {
            ResourcesCompat.getColor(target.resources, R.color.reddish_pink, null)
        } else {
            ResourcesCompat.getColor(target.resources, R.color.text_primary, null)
        }
        binding.countText.setTextColor(textColor)
        binding.limitText.setTextColor(textColor)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
