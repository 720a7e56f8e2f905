/*
 * Either opens an episode or starts a point check for a purchase popup, depending on mode; any
 * mode other than 0 hands the receiver entirely to PagedCacheLoader with the same offset, limit
 * and mode. In mode 0, badge values 2, 3 and 4 open the episode directly with offset and limit.
 * Any other badge requests the user's points over the network and connects that request to
 * PopupManager's point API, and MagazineCategoryObserver then builds on the point that comes back.
 */
package app.viewer

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.persistent.observeOnce
import app.loader.PagedCacheLoader
import app.db.persistent.toMediatorLiveData
import app.magazine.MagazineCategoryObserver
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.GetPointCall
import app.repository.ResponseMapper2
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

// functions: MagazineCategoryQuery.invoke
class MagazineCategoryQuery(
    private val offset: Int,
    private val limit: Int,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(receiver: Any): Any {
        when (mode) {
            0 -> {
                val magazine = receiver as Magazine
                val badge = magazine.badge
                // For example, badge 3 skips the network call and opens the episode, while badge 1
                // takes the point-request path.
                if (badge == 2 || badge == 3 || badge == 4) {
                    ViewerLauncher.openEpisodeWithOptions(offset, limit, null, false)
                } else {
                    // The user's points are asked again for the purchase popup.
                    val points = NetworkManager.request(GetPointCall(1, null) as suspend () -> Any?, ResponseMapper2.pointValueGetter as (Any?) -> Any?)
                    PopupManager.getPointApi().observe(points.toMediatorLiveData())
                    // Only the next point value is observed, and it is handed to
                    // MagazineCategoryObserver with offset and magazine.
                    points.observeOnce { info ->
                        ((info as LoadingInfo<*>).data as Point?)?.let { MagazineCategoryObserver(offset, magazine, 1).invoke(it) }
                    }
                }
                return Unit
            }

            else -> return PagedCacheLoader(offset, limit, mode).invoke(receiver)
        }
    }
}
