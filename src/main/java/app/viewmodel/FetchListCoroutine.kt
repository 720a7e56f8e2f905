package app.viewmodel

import android.content.Context
import app.repository.IncrementalSearchStore

/** Coroutine body that loads the search results for [query] into the view model. */
class FetchListCoroutine(
    val viewModel: SearchViewModel,
    val context: Context,
    val query: String,
) {
    suspend fun fetch() {
        // loadingState must hold an IncrementalSearchStore, or the cast throws ClassCastException.
        val store = viewModel.loadingState.value as IncrementalSearchStore
        viewModel.resultState.value = store.searchTitles(context, query) as List<Any?>
    }
}
