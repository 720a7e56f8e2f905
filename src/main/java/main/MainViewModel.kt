package main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.history.DialogType
import com.calvotor.mage2.app.MageApplication

/**
 * MainActivity's own view model: the overlay banner above the bottom tabs (SwitchLambda case 0
 * draws it; a tap goes to MainActivityCallback 3, closing it to MainActivityAction 1), which asks a
 * user without a nickname to set up the profile.
 */
class MainViewModel : ViewModel() {
    val overlayData = MutableLiveData<DialogType?>()
    val isOverlayVisible = MutableLiveData(false)

    /**
     * Loads the account again; MainViewModelStartBlock picks the overlay from it. Before the start
     * has a user, the start loads the account itself once the user is registered.
     */
    fun refresh() {
        if (MageApplication.instance.repositories.userRepository.userId == 0) return
        MageApplication.instance.repositories.legalDocumentRepository.loadAccount()
    }
}
