/*
 * Keeps the ten arguments of ProfileIconPicker.IconPicker and passes them on unchanged and in the
 * same order when invoked as a composable, so the call can be stored and run later.
 */
package app.achievement.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.viewmodel.CategoryItem
import com.calvotor.mage2.generated.model.ProfileIcon

class ProfileIconPickerContent(
    val icon: ProfileIcon,
    val onIconClick: TrackedList,
    val iconGroup: CategoryItem,
    val selectedIcon: TrackedList,
    val onGroupClick: Function1<Int, Unit>,
    val onAction1: () -> Unit,
    val onAction2: () -> Unit,
    val onAction3: () -> Unit,
    val onDismiss: Function1<Int, Unit>,
    val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Arguments are matched by position, so a field's name has no effect on which parameter it
        // fills.
        ProfileIconPicker.IconPicker(
            icon, onIconClick, iconGroup, selectedIcon,
            onGroupClick, onAction1, onAction2, onAction3, onDismiss, modifier
        )
    }
}
