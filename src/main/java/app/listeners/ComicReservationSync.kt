/*
 * Builds reservation and release toast notices, updates the stored viewed-toast records and posts
 * one toast message. Notices come from four ReservationToastRepository.buildToastNotices calls:
 * reserved and latest comics are matched against notifiedComics, then, with the alternate
 * selectors, against recently read title ids. When latestReleases is non-empty, reservations that
 * have started, appear in latestReleases and are not yet notified are read straight from the
 * persistent database. One message is then chosen by priority and posted.
 */
package app.listeners

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ComicReservation2
import converter.DateConverter
import app.data.history.TitleHistoryEvent
import app.database.DatabaseProvider
import app.repository.getRecentlyReadTitleIds
import com.calvotor.mage2.generated.model.LatestReleaseComic
import com.calvotor.mage2.generated.model.LatestReservationComic
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import java.util.Date
import ui.extensions.AppUtils as AppContextHolder

suspend fun comicReservationSync(
    latestReleases: List<LatestReleaseComic>?,
    reservedComics: List<LatestReservationComic>?,
    notifiedComics: List<Int>?,
) {
    val reservationTitleIdKey = LatestComicSelector.reservationTitleIdSelector
    val reservationComicIdKey = LatestComicSelector.reservationComicIdSelector
    val reservationStartDateKey = LatestComicSelector.reservationStartDateSelector
    val releaseTitleIdKey = LatestComicSelector.releaseTitleIdSelector
    val releaseComicIdKey = LatestComicSelector.releaseComicIdSelector
    val releaseDateKey = LatestComicSelector.releaseDateSelector
    // toastMode 1 goes with reservation lists and 2 with release lists, here and in the history
    // pass.
    val reservedToasts = ReservationToastRepository.buildToastNotices(
        items = reservedComics,
        targets = notifiedComics,
        titleKeySelector = reservationTitleIdKey,
        idKeySelector = reservationComicIdKey,
        dateKeySelector = reservationStartDateKey,
        toastMode = 1
    )
    val latestToasts = ReservationToastRepository.buildToastNotices(
        items = latestReleases,
        targets = notifiedComics,
        titleKeySelector = releaseTitleIdKey,
        idKeySelector = releaseComicIdKey,
        dateKeySelector = releaseDateKey,
        toastMode = 2
    )
    // The database check depends only on latestReleases; with a null or empty list no query runs
    // and no viewed toast is deleted.
    val notifiedReservations = if (!latestReleases.isNullOrEmpty()) {
        ReservationToastRepository.getToastService()

        val persistentDb = DatabaseProvider.getPersistentDatabase(AppContextHolder.getMageApplication().getApplicationContext())
        val reservationDao = (persistentDb.database as PersistentDatabase).getPersistentSetDao()
        val userTimestamp = Date()
        
        // If start_date is stored as text, the <= compares strings, so it follows time order only
        // as far as DateConverter's format sorts chronologically.
        val sql = "SELECT * FROM ComicReservation WHERE start_date <= ?"
        val queryStmt = RoomSQLiteQuery.acquire(sql, 1)
        val _tmpTime = DateConverter.dateToString(userTimestamp)
        // A null conversion binds NULL, and start_date <= NULL is never true in SQL, so the query
        // then returns no rows.
        if (_tmpTime == null) {
            queryStmt.bindNull(1)
        } else {
            queryStmt.bindString(1, _tmpTime)
        }
        
        val roomDb = reservationDao.database
        // Room's check throws when called from inside a suspending transaction; the query below
        // then runs on the current thread.
        roomDb.assertNotSuspendingTransaction()
        val insertCursor = query(roomDb, queryStmt, false)
        try {
            val pkColumnIndex = getColumnIndexOrThrow(insertCursor, "comic_id")
            val upperCamelCaseTitleId = getColumnIndexOrThrow(insertCursor, "title_id")
            val upperCamelCaseStartDate = getColumnIndexOrThrow(insertCursor, "start_date")
            val upperCamelCaseIsNotified = getColumnIndexOrThrow(insertCursor, "is_notified")
            // Sized from the cursor's row count; getColumnIndexOrThrow above fails at once if any
            // of the four columns is missing.
            val queryResultsList = ArrayList<ComicReservation2>(insertCursor.getCount())
            
            while (insertCursor.moveToNext()) {
                val typedComicId = insertCursor.getInt(pkColumnIndex)
                val typedTitleId = insertCursor.getInt(upperCamelCaseTitleId)
                val _tmpStartDate = DateConverter.stringToDate(
                    if (insertCursor.isNull(upperCamelCaseStartDate)) null else insertCursor.getString(upperCamelCaseStartDate)
                )
                // Every matching row must yield a start date; a null here throws
                // NullPointerException and ends the sync before any toast is saved.
                val typedStartDate = _tmpStartDate!!
                val typedIsNotified = insertCursor.getInt(upperCamelCaseIsNotified) != 0
                queryResultsList.add(ComicReservation2(typedComicId, typedTitleId, typedStartDate, typedIsNotified))
            }
            queryResultsList
        } finally {
            // Runs even if reading fails, so the cursor is always closed and queryStmt.release() always
            // runs.
            insertCursor.close()
            queryStmt.release()
        }.let { reservationResults ->
            val existingList = reservationResults.filter { reservation -> 
                val comicIdsList = latestReleases.map { 
                    it.comicId 
                }
                reservation.comicId in comicIdsList
            }
            existingList.filter { !it.isNotified }
        }
    } else {
        emptyList()
    }

    // The history pass matches the same reserved and latest lists against recently read title ids
    // instead of notifiedComics.
    val persistedIds = getRecentlyReadTitleIds(AppContextHolder.getMageApplication().getApplicationContext())
    val reservationTitleIdAltKey = LatestComicSelector.reservationTitleIdAltSelector
    val reservationComicIdAltKey = LatestComicSelector.reservationComicIdAltSelector
    val reservationStartDateAltKey = LatestComicSelector.reservationStartDateAltSelector
    val releaseTitleIdAltKey = LatestComicSelector.releaseTitleIdAltSelector
    val releaseComicIdAltKey = LatestComicSelector.releaseComicIdAltSelector
    val releaseDateAltKey = LatestComicSelector.releaseDateAltSelector
    val historyRemindedToasts = ReservationToastRepository.buildToastNotices(
        items = reservedComics,
        targets = persistedIds,
        titleKeySelector = reservationTitleIdAltKey,
        idKeySelector = reservationComicIdAltKey,
        dateKeySelector = reservationStartDateAltKey,
        toastMode = 1
    )
    val historyRecentToasts = ReservationToastRepository.buildToastNotices(
        items = latestReleases,
        targets = persistedIds,
        titleKeySelector = releaseTitleIdAltKey,
        idKeySelector = releaseComicIdAltKey,
        dateKeySelector = releaseDateAltKey,
        toastMode = 2
    )
    
    // The notified-comic notices are saved first, then started reservations are deleted by
    // comicId, then the history notices are saved.
    reservedToasts.forEach {
        ReservationToastRepository.getToastService().saveViewedReservationToast(it)
    }
    latestToasts.forEach {
        ReservationToastRepository.getToastService().saveViewedReservationToast(it)
    }
    notifiedReservations.forEach { 
        ReservationToastRepository.getToastService().deleteViewedReservationToast(it.comicId)
    }
    historyRemindedToasts.forEach {
        ReservationToastRepository.getToastService().saveViewedReservationToast(it)
    }
    historyRecentToasts.forEach {
        ReservationToastRepository.getToastService().saveViewedReservationToast(it)
    }

    // Priority: started reservations win with empty text, then notified-comic notices, then
    // history notices, else an empty NONE pair.
    val toastInfo = if (notifiedReservations.isNotEmpty()) {
        Pair(
            "",
            TitleHistoryEvent.RESERVED_TITLE_DELIVERY_START
        )
    } else if (reservedToasts.isNotEmpty() || latestToasts.isNotEmpty()) {
        // Latest-release notices precede reservation notices: latest [A] plus reserved [B, C]
        // gives [A, B, C]; the history branch below orders its lists the same way.
        val combinedToasts = latestToasts + reservedToasts
        ReservationToastRepository.createToastMessage(
            remindMode = 1,
            groupedNotices = combinedToasts
        )
    } else if (historyRemindedToasts.isNotEmpty() || historyRecentToasts.isNotEmpty()) {
        val combinedRecents = historyRecentToasts + historyRemindedToasts
        ReservationToastRepository.createToastMessage(
            remindMode = 2,
            groupedNotices = combinedRecents
        )
    } else {
        Pair(
            "",
            TitleHistoryEvent.NONE
        )
    }

    // Exactly one value is posted per run, including the empty NONE pair when nothing matched.
    ReservationToastRepository.toastMessage.postValue(Pair(toastInfo.first, toastInfo.second))
}
