/*
 * Searches titles for a keyword through the library's incremental search store and publishes the
 * matches as suggestWords.
 */
package app.viewmodel

import android.content.Context
import app.repository.IncrementalSearchStore

suspend fun LibraryViewModel.loadListCoroutine(context: Context, keyword: String) {
    // Replaces the previous results.
    suggestWords.value = (purchaseRepository.value as IncrementalSearchStore).searchTitles(context, keyword) as List<Any>
}
