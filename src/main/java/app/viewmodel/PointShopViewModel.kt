/*
 * Exposes point-shop state built from repositories taken from the application's shared repository
 * container. The constructor passes the product repository's user info through
 * AppUtils.mergeLiveData with mapper 19 to form pointSaleLiveData. It then starts loadShopData and
 * derives shopListLiveData from loadingLiveData with mapper 20. loadShopData runs
 * LoadCacheSizeAction on the IO dispatcher in the application's scope and hands that action
 * loadingLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imagecache.LoadCacheSizeAction
import app.network.LoadingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.LegalDocumentRepository
import app.repository.StatusObserverRegistry
import app.repository.UserRepository
import app.repository.ViewerRepository
import com.calvotor.mage2.app.MageApplication
import ui.extensions.AppUtils

class PointShopViewModel : ViewModel() {
    @JvmField
    val userRepository: LegalDocumentRepository
    @JvmField
    val productRepository: UserRepository
    @JvmField
    val purchaseRepository: StatusObserverRegistry
    @JvmField
    val pointRepository: ViewerRepository
    @JvmField
    val loadingLiveData: MutableLiveData<Any?>
    @JvmField
    val pointSaleLiveData: MediatorLiveData<Any?>
    @JvmField
    val shopListLiveData: MediatorLiveData<Any?>

    init {
        val repositories = MageApplication.mageApplication.repositories
        this.userRepository = repositories.legalDocumentRepository
        this.productRepository = repositories.userRepository
        this.purchaseRepository = repositories.statusObserverRegistry
        this.pointRepository = repositories.viewerRepository

        // Must be assigned before loadShopData runs below, because that method reads this field
        // and passes it to the background action.
        this.loadingLiveData = MutableLiveData<Any?>()
        val userInfo = productRepository.getUserInfo()
        AppUtils.mergeLiveData(userInfo, AccountResponseMapper(18))
        this.pointSaleLiveData = AppUtils.mergeLiveData(userInfo, AccountResponseMapper(19))
        this.loadShopData()
        this.shopListLiveData = AppUtils.mergeLiveData(this.loadingLiveData, AccountResponseMapper(20))
    }

    fun loadShopData() {
        val applicationContext = MageApplication.mageApplication.applicationContext
        val liveData = this.loadingLiveData
        // The work is launched on the application's scope, not on a scope owned by this ViewModel.
        MageApplication.mageApplication.appScope.launch(Dispatchers.IO) {
                // The unchecked cast assumes every value put into loadingLiveData is a
                // LoadingInfo<Long>.
                LoadCacheSizeAction(applicationContext, liveData as MutableLiveData<LoadingInfo<Long>>).run()
        }
    }
}
