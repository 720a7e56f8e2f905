package app.viewmodel

import android.content.Context
import app.repository.IncrementalSearchStore

suspend fun SearchCoordinator.loadListCoroutine(context: Context?, keyword: String?) {
    // Replaces the previous results. A null context or keyword is passed through unchanged.
    searchResults.value = (searchStore.value as IncrementalSearchStore).searchTitles(context, keyword)
}
