package app.magazine

import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.repository.ViewerRepository
import app.viewer.MagazineCategoryHandler
import app.viewer.PopupManager
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.Point

/**
 * The user's points arriving for a magazine purchase popup (ViewerLambda's mode 1, moved out of
 * that grab-bag): loads the magazine categories, then MagazineCategoryHandler publishes the popup
 * with the points and the category name.
 */
class MagazineCategoryObserver(
    val sortOrder: Int,
    val target: Any,
    val mode: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        val viewerPage = p1 as Point
        val pointValue = (viewerPage.freePoint + viewerPage.paidPoint)
        val liveData = (PopupManager.lazyUserInfo.value as ViewerRepository).loadPagedTitleList(60, -1, false)
        PopupManager.getPointApi().observe(liveData.toMediatorLiveData())
        val magazine = target as Magazine
        liveData.observeOnce { info ->
            ((info as LoadingInfo<*>).data as List<MagazineCategory>?)?.let {
                MagazineCategoryHandler(sortOrder, magazine, pointValue).invoke(it)
            }
        }
        return Unit
    }
}
