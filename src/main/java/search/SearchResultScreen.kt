package search

import androidx.compose.runtime.Composable

/**
 * The search result screen's content: SearchContentLambda kind 1 wraps SearchScreen, with the
 * page type's id as its search type, in SearchScaffold.
 */
@Composable
fun SearchResultScreen(fragment: SearchResultFragment, pageType: PageType) {
    SearchContentLambda(fragment, pageType.id, 1)()
}
