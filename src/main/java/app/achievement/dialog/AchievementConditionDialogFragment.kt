/*
 * Shows the icon achievement condition dialog as Compose content, with its data, title id, jump
 * and dismiss behaviour all supplied by DialogAction instances keyed by selector number.
 */
package app.achievement.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.dialog.BaseDialogFragment
import com.calvotor.mage2.model.entity.IconAchievementConditionDialogData

class AchievementConditionDialogFragment : BaseDialogFragment() {

    val titleId: Lazy<Any> = lazy(DialogAction(this, 3))
    val dialogData: Lazy<Any> = lazy(DialogAction(this, 0))
    val jumpAction: DialogAction = DialogAction(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Reading dialogData here parses the arguments, so missing data throws during
                // composition; selector 2 only dismisses.
                AchievementConditionDialog(dialogData.value as IconAchievementConditionDialogData, DialogAction(this@AchievementConditionDialogFragment, 2), { jumpAction() })
            }
        }
    }
}
