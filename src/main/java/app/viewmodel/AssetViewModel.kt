package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import app.data.history.PlanType
import app.db.persistent.toMediatorLiveData
import app.repository.LegalDocumentRepository
import ui.extensions.AppUtils

class AssetViewModel(
    val assetId: Int,
    assetType: PlanType
) : ViewModel() {

    val downloadRepository: LegalDocumentRepository
    val result: LiveData<GetSubscriptionInfoResponse?>

    /** The plan's details under its description, as the stand-in's detail text gives them. */
    val description: String get() = result.value?.detailText ?: ""

    init {
        val app = AppUtils.getMageApplication()
        val loadingRepo = app.repositories.loadingStateHolder
        val statusRegistry = app.repositories.statusObserverRegistry
        downloadRepository = app.repositories.legalDocumentRepository

        // The asset status and the account status are both reported to the registry.
        val assetLiveData = loadingRepo.loadAssetLive(assetId, assetType)
        statusRegistry.observe(assetLiveData.toMediatorLiveData())

        downloadRepository.loadAccount()
        statusRegistry.observe(downloadRepository.accountLiveData.toMediatorLiveData())

        // The loading data cast to GetSubscriptionInfoResponse, giving null
        // while no data is present.
        result = assetLiveData.map { it.data as GetSubscriptionInfoResponse? }
    }
}
