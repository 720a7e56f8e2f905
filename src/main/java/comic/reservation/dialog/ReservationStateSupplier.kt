/*
 * Returns values from the application's analytics tracker through a no-argument function chosen by
 * kind. Kind 3 gives the status registry, any other kind, such as 4, gives the viewer repository,
 * and kinds 0 to 2 give only Unit.
 */
package comic.reservation.dialog

import ui.extensions.AppUtils as AppContextHolder
import app.repository.StatusObserverRegistry
import app.repository.ViewerRepository

class ReservationStateSupplier(private val kind: Int) : () -> Any? {
  override operator fun invoke(): Any? = when (kind) {
      // Kinds 0 to 2 do nothing
      0, 1, 2 -> Unit
      3 -> AppContextHolder.getMageApplication().analyticsTracker.statusRegistry
      else -> AppContextHolder.getMageApplication().analyticsTracker.viewerRepository
  }
  /**
   * There is one shared instance for each kind from 0 to 4. Each call reads through the
   * application again, because nothing is cached here.
   */
  companion object{
    @JvmField val kind0: ReservationStateSupplier = ReservationStateSupplier(0)
    @JvmField val kind1: ReservationStateSupplier = ReservationStateSupplier(1)
    @JvmField val kind2: ReservationStateSupplier = ReservationStateSupplier(2)
    @JvmField val kind3: ReservationStateSupplier = ReservationStateSupplier(3)
    @JvmField val kind4: ReservationStateSupplier = ReservationStateSupplier(4)
    // VolumeSetting's lazies: the status registry (kind 3) and the viewer repository (kind 4)
    @JvmField val observerRegistryInit: () -> StatusObserverRegistry = { kind3() as StatusObserverRegistry }
    @JvmField val viewerRepositoryInit: () -> ViewerRepository = { kind4() as ViewerRepository }
  }
}
