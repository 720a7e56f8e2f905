/*
 * Reads comic reservations in two ways. observeReservations binds the current date into a Room
 * query and wraps it in LiveData that Room's invalidation tracker refreshes when the
 * ComicReservation table changes. filterReservations narrows an in-memory list to reservations for
 * comics in latestReleaseComics that start after a given time. The same latestReleaseComics
 * property backs the TimedEntries methods, which present it as a single entry at time zero.
 */
package app.comic.reservation

import androidx.lifecycle.LiveData
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import app.comic.ComicReservation2
import app.database.DatabaseProvider
import com.moloco.sdk.acm.db.DaoQuery
import com.calvotor.mage2.generated.model.LatestReleaseComic
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import timeline.TimedEntries
import ui.extensions.AppUtils

import converter.DateConverter
import util.ArgumentCheck

import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale

class ComicReservationRepository(
    var latestReleaseComics: List<LatestReleaseComic>? = null
) : TimedEntries {


    // Live query over the reservations whose start date has already passed.
    fun observeReservations(): LiveData<*> {
        // Captured once at call time, so every re-run of the LiveData query still compares against
        // this moment, not the time of the re-run.
        val currentDate = Date()
        val applicationContext = AppUtils.getMageApplication().applicationContext
        val dao = (DatabaseProvider.getPersistentDatabase(applicationContext).database as PersistentDatabase)
            .getPersistentSetDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ComicReservation WHERE start_date <= ?", 1)
        val dateValue = DateConverter.fromDate(currentDate)
        // A null converter result is bound as SQL NULL; start_date <= NULL is never true, so the
        // query then returns no rows.
        if (dateValue == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, dateValue)
        }
        val tracker: InvalidationTracker = (dao.database as RoomDatabase).invalidationTracker
        val callable = DaoQuery(1, dao, query)
        // createLiveData throws IllegalArgumentException for a table name the tracker does not
        // know.
        return tracker.createLiveData(arrayOf("ComicReservation"), false, callable)
    }

    fun filterReservations(
        currentDateMillis: Long,
        reservations: List<ComicReservation2>,
    ): ArrayList<ComicReservation2> {
        // latestReleaseComics must be set before this call or the !! throws NullPointerException;
        // the set gives constant-time membership checks below.
        val reservedComicIds = latestReleaseComics!!.map { it.comicId }.toSet()
        val currentDate = Date(currentDateMillis)

        // after is strict, so a reservation starting exactly at currentDateMillis is dropped; an
        // empty input gives an empty ArrayList.
        return reservations.filterTo(ArrayList()) {
            reservedComicIds.contains(it.comicId) &&
                    it.startDate.after(currentDate)
        }

    }


    /**
     * Any non-negative count returns latestReleaseComics as is, possibly null; only a negative
     * count yields an empty list.
     */
    override fun entriesAt(popupCount: Long): List<LatestReleaseComic>? {
        return if (popupCount >= 0) {
            latestReleaseComics
        } else Collections.emptyList()
    }

    override fun timeAt(popupCount: Int): Long {
        // Callers are expected to pass 0, the only index that count() of 1 allows, and its time is
        // always 0.
        ArgumentCheck.assertTrue(popupCount == 0)
        return 0L
    }

    override fun nextIndex(popupCount: Long): Int {
        // Returns -1 for any non-negative popupCount and 0 for a negative one.
        return if (popupCount >= 0) -1 else 0
    }

    override fun count(): Int {
        return 1

    }


}
