package app.viewmodel2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the bookcase's purchased-titles view model; isFree is the app's free (offline) mode. */
class PurchasedTopViewModelFactory(
    private val application: Application,
    private val isFree: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PagingStateViewModel(application, isFree) as T
}
