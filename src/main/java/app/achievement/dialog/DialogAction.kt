/*
 * Supplies every behaviour of the condition dialog as one callable whose result depends on the
 * selector: 0 reads the dialog data, 1 opens title detail, 2 dismisses, and any other value reads
 * the title id. The fragment wraps selectors 0 and 3 in lazy, so those argument reads happen once.
 */
package app.achievement.dialog

import android.os.Build
import android.os.Bundle
import app.dialog.BundleReader
import titledetail.TitleDetailFragment
import app.deeplink.ToolbarController
import com.calvotor.mage2.model.entity.IconAchievementConditionDialogData

class DialogAction(
    private val owner: AchievementConditionDialogFragment,
    private val selector: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                val args = owner.arguments
                val data = if (args != null) {
                    // From API 33 the data goes through BundleReader; older releases use the
                    // deprecated untyped getParcelable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BundleReader.getConditionDialogData(args) as IconAchievementConditionDialogData?
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<IconAchievementConditionDialogData>("key_icon_achievement_condition_dialog_data")
                    }
                } else {
                    null
                }
                // Missing arguments and a missing parcelable both end here, so selector 0 never
                // returns null.
                data ?: throw IllegalArgumentException("アイコン達成条件ダイアログ表示に必要なデータがnullです。")
            }
            1 -> {
                val owner = owner
                // A title id of -1 means there is no title to open; the dialog then stays open and
                // nothing happens.
                if ((owner.titleId.value as Number).toInt() != -1) {
                    // If the activity reference is empty, the jump is skipped but the dialog is
                    // still dismissed.
                    val activity = owner.activityInteractionRef.get() as ToolbarController?
                    if (activity != null) {
                        val titleId = (owner.titleId.value as Number).toInt()
                        // Type 1 conditions open tab 1; anything else opens tab 2.
                        val tabId =
                            if ((owner.dialogData.value as IconAchievementConditionDialogData).unlockConditionType != 1) {
                                2
                            } else {
                                1
                            }
                        val bundle = Bundle()
                        bundle.putInt("title_id", titleId)
                        bundle.putInt("episode_id_to_jump_first", -1)
                        bundle.putInt("ticket_notice", 0)
                        bundle.putInt("transition_source", 0)
                        bundle.putInt("tab_id", tabId)
                        bundle.putBoolean("is_point_present_episode_on_top", false)
                        bundle.putInt("comic_id_to_jump_first", -1)
                        bundle.putBoolean("transition_from_reservation_push_notification", false)
                        val fragment = TitleDetailFragment()
                        fragment.arguments = bundle
                        activity.addFragment(fragment)
                    }
                    owner.dismiss()
                }
                Unit
            }
            2 -> {
                owner.dismiss()
                Unit
            }
            else -> owner.arguments?.getInt("key_title_id") ?: -1
        }
    }
}
