/*
 * Runs one of three actions picked by kind for a ViewedHistoryFragment, so that one class serves
 * both as the fragment's click callbacks and as its title id source.
 */
package app.history.viewed

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import kotlin.jvm.internal.Lambda

class HistoryActionLambda(private val fragment: ViewedHistoryFragment, private val kind: Int) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Any kind other than 0 or 1 returns the title_id argument, or -1 when the arguments are
        // null.
        return when (kind) {
            0 -> fragment.dismissQuietly()
            1 -> {
                fragment.dismissQuietly()
                fragment.setFragmentResult(
                    "request_key_viewed_history_confirm_delete",
                    bundleOf(
                        "request_key_viewed_history_title_id" to (fragment.titleId.value as Number).toInt()
                    )
                )
            }

            else -> fragment.arguments?.getInt("title_id") ?: -1
        }
    }
}
