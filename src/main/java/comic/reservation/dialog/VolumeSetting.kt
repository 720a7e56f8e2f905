/*
 * Requests a comic's reservation status over the network and hands the result to a
 * VolumeStatusObserver that carries the volume, the caller screen and the toolbar controller. The
 * same request is also handed to a StatusObserverRegistry as a MediatorLiveData.
 */
package comic.reservation.dialog

import app.ads2.createUnsafeLazy
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.deeplink.ToolbarController
import app.network.NetworkManager
import app.repository.FetchComicReservationStatus
import app.repository.ResponseMapper2
import app.repository.StatusObserverRegistry
import app.repository.ViewerRepository

val syncUseCase: StatusObserverRegistry by createUnsafeLazy(ReservationStateSupplier.observerRegistryInit)

val settingsModel: ViewerRepository by createUnsafeLazy(ReservationStateSupplier.viewerRepositoryInit)

fun sendVolume(
    toolbarController: ToolbarController?,
    appVer: Int,
    productId: Int,
    volume: String,
    callerScreen: Int,
) {
    // Touches the repository so that it is initialized.
    settingsModel.limiter
    NetworkManager.hashEnabled
    // The fetch uses appVer and productId, with null as its third argument, and its result passes
    // through the reservation status mapper.
    val request = NetworkManager.request(
        FetchComicReservationStatus(appVer, productId, null) as suspend () -> Any?,
        ResponseMapper2.reservationStatusIdentity as (Any?) -> Any?
    )
    // The registry gets its view of the request first; then observeOnce passes a single result to
    // the observer.
    syncUseCase.observe(request.toMediatorLiveData())
    request.observeOnce(VolumeStatusObserver(volume, callerScreen, toolbarController, 0))
}
