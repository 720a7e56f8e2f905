package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.data.history.PlanType
import app.db.persistent.toMediatorLiveData
import app.repository.LegalDocumentRepository
import ui.extensions.AppUtils

class AssetViewModel(
    val assetId: Int,
    assetType: PlanType
) : ViewModel() {

    val downloadRepository: LegalDocumentRepository
    val result: MediatorLiveData<*>

    init {
        val app = AppUtils.getMageApplication()
        val loadingRepo = app.repositories.assetStateHolder
        val statusRegistry = app.repositories.statusObserverRegistry
        downloadRepository = app.repositories.legalDocumentRepository

        // The asset status and the account status are both reported to the registry.
        val assetLiveData = loadingRepo.loadAssetLive(assetId, assetType)
        statusRegistry.observe(assetLiveData.toMediatorLiveData())

        downloadRepository.loadAccount()
        statusRegistry.observe(downloadRepository.accountLiveData.toMediatorLiveData())

        // ResponseMapper(4) casts the loading data to GetSubscriptionInfoResponse, giving null
        // while no data is present.
        result = AppUtils.mergeLiveData(assetLiveData, ResponseMapper(4))
    }
}
