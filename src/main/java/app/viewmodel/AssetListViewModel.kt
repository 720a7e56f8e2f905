/*
 * Builds the state for an asset list screen. The repositories come from the application, and
 * several per-field LiveData are mapped from one MediatorLiveData. Each loadFilter call requests a
 * shop list for a filter and swaps it in as the mediator's only source. It also registers that
 * list with the status registry and reloads unread notices.
 */
package app.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.data.history.PurchaseFilter
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.LegalDocumentRepository
import app.repository.LoadingStateHolder
import app.repository.ResponseMapper2
import app.repository.ResponseMapper5
import app.repository.ShopListCall
import app.repository.StatusObserverRegistry
import ui.extensions.AppUtils

class AssetListViewModel : ViewModel() {
    val loadingStateHolder: LoadingStateHolder
    val legalDocumentRepository: LegalDocumentRepository
    val statusObserverRegistry: StatusObserverRegistry

    /**
     * Values reach it only through the observer that loadFilter attaches to the current shop list,
     * and each mapped field below reads from it.
     */
    val mediator = MediatorLiveData<Any?>()
    private var currentShopList: MutableLiveData<Any?>? = null
    val selectedIndex = mutableIntStateOf(0)

    /**
     * Must stay above displayNames, because property initializers and init blocks run in source
     * order and displayNames reads legalDocumentRepository.
     */
    init {
        val app = AppUtils.getMageApplication()
        legalDocumentRepository = app.repositories.legalDocumentRepository
        loadingStateHolder = app.repositories.loadingStateHolder
        statusObserverRegistry = app.repositories.statusObserverRegistry
    }

    val displayNames = legalDocumentRepository.termsLiveData.map(ResponseMapper2.ordinal)
    val thumbnails = mediator.map(ResponseMapper2.privatePropertyExtractor)
    val prices = mediator.map(ResponseMapper2.normalTextParser)
    val descriptions = mediator.map(ResponseMapper2.formatMessage)
    val statuses = mediator.map(ResponseMapper2.intExtractor)
    val badges = mediator.map(ResponseMapper2.passthroughOrError)
    val labels = mediator.map(ResponseMapper2.extractWebViewport)

    fun loadFilter(assetType: PurchaseFilter) {
        // Requests the shop list into a fresh LiveData (last request argument left at its default)
        val shopList = MutableLiveData<Any?>()
        NetworkManager.request(ShopListCall(assetType, null) as suspend () -> Any?, ResponseMapper5.shopList, shopList)
        // Each call replaces the previous source, so only the latest filter's list reaches the
        // mediator.
        currentShopList?.let { mediator.removeSource(it) }
        currentShopList = shopList
        // Each call makes a fresh LiveData, so addSource never sees this source already registered
        // with another observer.
        mediator.addSource(shopList, FunctionObserver(0, EpisodeCallback(2, this, shopList)))

        val observable = shopList.toMediatorLiveData()
        statusObserverRegistry.observe(observable)
        legalDocumentRepository.loadUnreadNotices(false)
    }
}
