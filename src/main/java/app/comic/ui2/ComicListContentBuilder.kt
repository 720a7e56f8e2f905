package app.comic.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.viewmodel.FavoriteViewModel
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title

/**
 * The favourites list's items (the list content the decompiled builder held, as Compose source):
 * one row per favourite whose title the view model holds, then a footer that asks for the next
 * page as it comes into view.
 */
fun LazyListScope.ComicListContentBuilder(
    viewModel: FavoriteViewModel,
    onClickItem: (Title) -> Unit,
    onClickSupport: (Title) -> Unit,
    onClickMenu: (Title, FavoriteTitle) -> Unit,
    onLoadMoreFavorite: () -> Unit
) {
        // An empty favorites list yields one placeholder item and no footer.
        if (viewModel.getFavoriteTitles().isEmpty()) {
            item { TextItemContent() }
        } else {
            val items = viewModel.getFavoriteTitles()
            // With null keys, rows are identified by position, so inserting a favorite shifts the
            // state of the rows after it.
            items(items.size) { index ->
                val favoriteTitle = items[index] as FavoriteTitle
                // A favorite whose titleId has no match in the titles renders nothing.
                val title = viewModel.getTitles().firstOrNull { (it as Title).titleId == favoriteTitle.titleId } as Title?
                if (title != null) {
                    favoriteTitleRowWithViewModel(viewModel, favoriteTitle, title, onClickItem, onClickSupport, onClickMenu, Modifier)
                }
            }
            // The footer is added only when there is at least one favorite, and always after every
            // row.
            item { LaunchedEffect(items.size) { onLoadMoreFavorite() } }
        }
}
