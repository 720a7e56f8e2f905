package main

import androidx.lifecycle.asFlow
import app.data.history.DialogType
import app.network.ResultStatus
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Waits for the account that MainViewModel.refresh loads and picks the overlay from it: a user
 * without a nickname is asked to set one, with the icon when the account still has the first one.
 */
class MainViewModelStartBlock(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = MageApplication.instance.repositories.legalDocumentRepository.accountLiveData.asFlow()
            .first { it.status != ResultStatus.LOADING }
        val account = result.data
        val overlay = when {
            account == null || !account.nickname.isNullOrBlank() -> null
            account.iconId <= 1 -> DialogType.UPDATE_PROFILE_IMAGE_AND_NAME
            else -> DialogType.UPDATE_PROFILE_NAME
        }
        viewModel.overlayData.value = overlay
        viewModel.isOverlayVisible.value = overlay != null
    }
}
