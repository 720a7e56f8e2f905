/*
 * Runs one of three actions on a ProfileIconFragment's view model, chosen by the branch number
 * fixed at construction. Branch 0 clears the selection by passing null to selectIcon. Branch 1
 * sets iconChanges to null. Any other value opens a FilterPickerDialog that lists the view model's
 * categories.
 */
package profile

import android.os.Bundle
import app.achievement.dialog.FilterPickerDialog
import app.ads2.ComposerHelper
import app.viewmodel.CategoryItem

class ProfileActionLambda(
    private val fragment: ProfileIconFragment,
    private val branch: Int,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> fragment.viewModel.selectIcon(null)
            1 -> fragment.viewModel.iconChanges.value = null
            else -> {
                val f = fragment
                val categories = f.viewModel.categories
                val array = categories.toTypedArray()
                val value = f.viewModel.categoryResult.value
                var default: String? = null
                // The preselected value is the title of the current categoryResult when one is
                // set. Otherwise it falls back to the first category, and first() throws
                // NoSuchElementException when categories is empty.
                val categoryItem = value as CategoryItem?
                if (categoryItem != null) {
                    default = categoryItem.title
                }
                if (default == null) {
                    default = f.viewModel.categories.first()
                }
                val filterPickerDialog = FilterPickerDialog()
                // The bundle starts with resultListenerKey mapped to key_profile_icon_picker, and
                // that same string is the tag the dialog is shown under below.
                val bundle: Bundle = ComposerHelper.createBundle("resultListenerKey", "key_profile_icon_picker")
                bundle.putStringArray("pickerValues", array)
                bundle.putString("firstSelectedValue", default)
                bundle.putInt("dialogType", 5)
                bundle.putBoolean("isWheelRepeat", true)
                filterPickerDialog.arguments = bundle
                filterPickerDialog.show(f.parentFragmentManager, "key_profile_icon_picker")
            }
        }
    }
}
