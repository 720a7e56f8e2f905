package app.viewmodel2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the purchased title page's view model for title titleId; hasPremiumPlan is the app's free
 * (offline) mode, in which the page lists what is stored on the device.
 */
class TelteRaViewModelFactory(
    private val titleId: Int,
    private val application: Application,
    private val hasPremiumPlan: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ComicListViewModel(titleId, application, hasPremiumPlan) as T
}
