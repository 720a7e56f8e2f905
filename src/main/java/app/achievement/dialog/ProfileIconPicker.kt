/*
 * Lays out the whole profile icon picker, with FilterHeader on top and a lazy list of icon groups
 * filling the remaining height. When a filter is set, the category list is narrowed to that one
 * selected category. The same list state, coroutine scope and remembered index are passed into
 * ProfileIconGroupList, which builds the list content.
 */
package app.achievement.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ProfileIcon
import app.viewmodel.CategoryItem

@Composable
fun content(
    selectedIcon: ProfileIcon?,
    iconCategoryList: List<CategoryItem>,
    selectedCategory: CategoryItem?,
    unlockedIcons: kotlinx.collections.immutable.ImmutableList<app.comic.ProfileIconSelected>?,
    onClickedItem: (ProfileIcon?) -> Unit,
    onClickedDeleteButton: () -> Unit,
    onClickedFilterPicker: () -> Unit,
    onClickedFilterClearButton: () -> Unit,
    onClickLockedIcon: (ProfileIcon?) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // Held across recompositions and starting as null; only ProfileIconGroupList receives it.
    val selectedCategoryIndex = remember {
        mutableStateOf<Int?>(null)
    }
    val coroutineScope = rememberCoroutineScope()
    // With a category filter only that category is listed
    val categories = if (selectedCategory != null) {
        listOf(selectedCategory)
    } else {
        iconCategoryList
    }
    // Created anew on every recomposition and not remembered, so any entries put in it last only
    // for that pass; LinkedHashMap keeps insertion order.
    val headerIndices = LinkedHashMap<Int, Int>()
    Column(
        modifier = modifier.background(colorResource(R.color.base_white), RectangleShape)
    ) {
        FilterHeader(
            selectedIcon = selectedIcon,
            onClickedDeleteButton = onClickedDeleteButton,
            onClickedFilterPicker = onClickedFilterPicker,
            onClickedFilterClearButton = onClickedFilterClearButton,
            hasFilter = selectedCategory != null
        )
        // weight(1f) gives the list all the height left under the header. The list's content
        // lambda is whatever ProfileIconGroupList returns, built from the current categories.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            content = ProfileIconGroupList(
                this, categories, selectedIcon, selectedCategory, headerIndices, selectedCategoryIndex,
                onClickedItem, onClickLockedIcon, unlockedIcons, coroutineScope, listState
            )
        )
    }
}
