package app.bookcase

import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * The bookcase screen of a BookcaseFragment in the app's theme (BookcaseFavoriteLambda's cases 2
 * and 3, moved out): the fragment's view models, and its handlers for what the screen's rows,
 * menus and lists ask for.
 */
@Composable
fun BookcaseScreen(fragment: BookcaseFragment) {
    AppTheme(null, false, false, false, false, false) {
        BookcaseScreen(
            fragment.bookcaseViewModel,
            fragment.purchasedTopViewModel,
            fragment.favoriteViewModel,
            fragment.titleViewedHistoryViewModel,
            fragment.isPurchasedMode,
            onFavoriteRefresh = BookcaseActionLambda(fragment, 1),
            onPurchaseTitleRefresh = BookcaseActionLambda(fragment, 4),
            onTitleViewedHistoryRefresh = { scroll -> BookcaseClickHandler(fragment, 7)(scroll) },
            onClickItem = { title -> BookcaseClickHandler(fragment, 3)(title) },
            onClickSupport = { title -> BookcaseClickHandler(fragment, 4)(title) },
            onClickMenu = { title, favorite -> BookcaseFavoriteLambda(fragment, 0)(title, favorite) },
            onLoadMoreFavorite = BookcaseActionLambda(fragment, 2),
            onClickPurchasedSort = BookcaseActionLambda(fragment, 0),
            onClickPurchasedItem = { entry, title -> BookcaseFavoriteLambda(fragment, 1)(entry, title) },
            onLoadMorePurchased = BookcaseActionLambda(fragment, 3),
            onClickTitleViewedItem = { viewed -> BookcaseClickHandler(fragment, 5)(viewed) },
            onClickTitleViewedMenu = { viewed -> BookcaseClickHandler(fragment, 6)(viewed) },
        )
    }
}
