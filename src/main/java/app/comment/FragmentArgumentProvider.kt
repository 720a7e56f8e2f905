/*
 * Supplies values for CommentListFragment on demand, with kind choosing which. Kinds 0, 2, 3, 4
 * and the rest read the episode id, a share text array, a FeatureFlag, the tab SortOrder or the
 * title id from the fragment's arguments. Kind 1 instead performs a navigation and returns Unit.
 * Missing arguments fall back to 0, an empty array or FeatureFlag.ENABLED.
 */
package app.comment

import android.os.Bundle
import app.data.history.FeatureFlag
import app.sort.SortOrder
import app.util.EnumUtils
import com.moloco.sdk.internal.publisher.Navigation
import profile.ProfileEditFragment

class FragmentArgumentProvider(private val fragment: CommentListFragment, private val kind: Int) : Function0<Any> {
    override fun invoke() = when (kind) {
        0 -> {
            val arguments = fragment.arguments
            arguments?.getInt("episode_id") ?: 0
        }
        1 -> {
            val toolbarController = fragment.interaction
            if (toolbarController != null) {
                val bundle = Bundle()
                bundle.putBoolean("key_is_show_bottom_navigation", false)
                bundle.putBoolean("key_is_transition_icon_setting", false)
                // Both flags are false for the profile edit screen; nothing happens when
                // interaction is null.
                Navigation.showFragment(toolbarController, ProfileEditFragment().apply { arguments = bundle }, false, 6)
            }
            Unit
        }
        2 -> {
            val arguments = fragment.arguments
            val stringArray = arguments?.getStringArray("share_text_array")
            stringArray ?: arrayOf<String>()
        }
        3 -> {
            val arguments = fragment.arguments
            EnumUtils.findByCode(
                arguments?.getInt("single_sale_enabled"),
                FeatureFlag.values()
            ) as? FeatureFlag ?: FeatureFlag.ENABLED
        }
        4 -> {
            val arguments = fragment.arguments
            // tab_type is an index into SortOrder.values(), and a value outside that range throws
            // ArrayIndexOutOfBoundsException.
            SortOrder.values()[arguments?.getInt("tab_type") ?: 0]
        }
        else -> {
            fragment.arguments?.getInt("title_id") ?: 0
        }
    }
}
