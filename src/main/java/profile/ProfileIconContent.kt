package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.achievement.dialog.content
import app.comic.ProfileIconSelected
import app.viewmodel.CategoryItem
import com.calvotor.mage2.generated.model.ProfileIcon
import kotlinx.collections.immutable.toImmutableList

/**
 * The icon screen's content: the picker (app.achievement.dialog's content) on the shared view
 * model's state, its taps handed to the fragment's actions: an icon selects it (or, locked, asks
 * for its unlock conditions), the delete badge goes back to the default icon, and the filter row
 * opens the title picker or clears the filter.
 */
@Composable
fun ToggleContent(
    iconsState: State<List<ProfileIconSelected?>?>,
    fragment: ProfileIconFragment,
    selectedState: State<ProfileIcon?>,
    categoryResult: State<CategoryItem?>,
    ownedIconsResult: State<List<ProfileIconSelected?>?>,
) {
    // The categories fill in place when the list arrives; reading it redraws the picker then.
    val icons by fragment.viewModel.allIcons.observeAsState()
    content(
        selectedIcon = selectedState.value,
        iconCategoryList = if (icons == null) emptyList() else fragment.viewModel.categoryList.toList(),
        selectedCategory = categoryResult.value,
        unlockedIcons = (ownedIconsResult.value ?: iconsState.value)?.filterNotNull()?.toImmutableList(),
        onClickedItem = ProfileIconEventLambda(fragment, 2),
        onClickedDeleteButton = ProfileActionLambda(fragment, 0),
        onClickedFilterPicker = ProfileActionLambda(fragment, 2),
        onClickedFilterClearButton = ProfileActionLambda(fragment, 1),
        onClickLockedIcon = ProfileIconEventLambda(fragment, 1),
    )
}
