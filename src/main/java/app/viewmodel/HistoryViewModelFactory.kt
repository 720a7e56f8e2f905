/*
 * Returns a new HistoryViewModel on each create call, whatever class is asked for, cast unchecked
 * to T.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the bookcase's reading-history view model. */
class HistoryViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HistoryViewModel() as T
}
