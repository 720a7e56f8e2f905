package pointsale

import android.content.Context
import app.comic.TitleInfo
import app.database.DatabaseProvider
import com.calvotor.mage2.app.MageApplication

/**
 * The check ApplicationInitCoroutine runs at start-up with the application context.
 */
class PointSaleChecker {
    /**
     * The tree holds only this method's continuation (app.repository.FlowFetchContinuation: it
     * keeps the context and an iterator across suspensions), not its body or the list it walks,
     * so there is nothing here to run yet.
     */
    suspend fun check(context: Context?) {
    }

    /**
     * The comic push's check: the titles among [titleIds] that the user keeps pinned among the
     * favourites. It reads the database, so it runs off the main thread.
     */
    fun checkSales(titleIds: List<Int>): List<TitleInfo> {
        val pins = DatabaseProvider.getPersistentDatabase(MageApplication.mageApplication.applicationContext).database.getPersistentValueDao().loadFavoritePins()
        return pins.filterIsInstance<TitleInfo>().filter { it.titleId in titleIds }
    }
}
