/*
 * Finds comic reservations that have started by today and have not been notified yet, matching
 * their title_id against the ids in releaseStartIdList, and reads them with a hand-built Room
 * query and cursor. If any are found, it reports the largest title id to onLatestId, removes the
 * viewed reservation toast for each row's comic id and dispatches a display analytics event.
 * Otherwise it picks one title to push, first from the sale checker's results for both id lists
 * and, failing that, from the first unpurchased id in each list. The larger candidate wins, and
 * the matching push callback runs with the title name, followed by sendComicPushEvent with a type
 * code. At most one of the four push callbacks runs per call.
 */
package app.comic.notify

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import app.comic.ComicReservation2
import app.db.persistent.sendComicPushEvent
import app.tracking.EventDispatcher
import analytics.AnalyticsEvent
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import app.database.DatabaseProvider
import app.listeners.ReservationToastRepository
import converter.DateConverter
import ui.extensions.AppUtils
import java.util.Date

internal fun ComicReleaseNotifyJob(
    releaseStartIdList: List<Int>,
    onLatestId: (Int) -> Unit,
    titleIds: List<Int>,
    pushFirstAction: (Int, String) -> Unit,
    pushSecondAction: (Int, String) -> Unit,
    pushThirdAction: (Int, String) -> Unit,
    pushFourthAction: (Int, String) -> Unit,
) {
    val provider =
        AppUtils.getMageApplication().analyticsTracker
    // Used twice below: once to delete toasts when reservations are found, and once to look up
    // title names for the push callbacks.
    val viewerRepository = ReservationToastRepository.getToastService()
    val reservationDao =
        (
            DatabaseProvider.getPersistentDatabase(
                AppUtils.getMageApplication().applicationContext,
            ).database
                as PersistentDatabase
        ).getPersistentSetDao()
    val today = Date()

    // Reservations of the given titles that have started by today and were not notified yet
    val builder = StringBuilder("SELECT * FROM ComicReservation WHERE start_date <= ? AND title_id IN (")
    val idCount = releaseStartIdList.size
    // Adds one comma-separated "?" per id, so three ids give "IN (?,?,?)".
    appendPlaceholders(builder, idCount)
    builder.append(") AND is_notified = 0")
    // The date is argument 1 and the ids follow from 2. With three ids the query has four
    // arguments, and the ids are bound at 2, 3 and 4.
    val query = RoomSQLiteQuery.acquire(builder.toString(), idCount + 1)
    val dateConverter = DateConverter
    val todayText = dateConverter.dateToString(today)
    // A null date string is bound as SQL NULL, and `start_date <= NULL` is never true, so no rows
    // match.
    if (todayText == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, todayText)
    }
    var argIndex = 2
    for (titleId in releaseStartIdList) {
        query.bindLong(argIndex, titleId.toLong())
        argIndex++
    }
    val database = reservationDao.database
    // Room's check that this blocking read is not run inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    // The last two arguments are false (no cursor copy) and null (no cancellation signal).
    val cursor = query(database, query, false, null)
    val list =
        try {
            // Column positions are looked up once by name, and a missing column throws before any
            // row is read.
            val comicIdIndex = getColumnIndexOrThrow(cursor, "comic_id")
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val startDateIndex = getColumnIndexOrThrow(cursor, "start_date")
            val isNotifiedIndex = getColumnIndexOrThrow(cursor, "is_notified")
            val rows = ArrayList<ComicReservation2>(cursor.count)
            while (cursor.moveToNext()) {
                val comicId = cursor.getInt(comicIdIndex)
                val titleId = cursor.getInt(titleIdIndex)
                val startDateText = if (cursor.isNull(startDateIndex)) null else cursor.getString(startDateIndex)
                // Dates are stored as text and parsed back with the same converter that formatted
                // today's date.
                val startDate = dateConverter.stringToDate(startDateText)!!
                val isNotified = cursor.getInt(isNotifiedIndex) != 0
                rows.add(ComicReservation2(comicId, titleId, startDate, isNotified))
            }
            rows
        } finally {
            cursor.close()
            query.release()
        }

    if (list.isNotEmpty()) {
        // 始まっているものがある時
        val latestTitleId = list.maxBy { it.titleId }.titleId
        onLatestId(latestTitleId)

        list.forEach {
            viewerRepository.deleteViewedReservationToast(it.comicId)
        }
        EventDispatcher.dispatch(
            AnalyticsEvent.COMIC_PUSH_DISPLAY,
            mapOf("comic_push_type" to 3, "title" to latestTitleId),
        )
    } else {
        val weeklyList = provider.pointSaleChecker.checkSales(titleIds)
        val popularList = provider.pointSaleChecker.checkSales(releaseStartIdList)
        // Each sale list is reduced to its largest titleId, and an empty list gives -1.
        val weeklyComicId = weeklyList.map { it.titleId }.maxOrNull() ?: -1
        val popularComicId = popularList.map { it.titleId }.maxOrNull() ?: -1

        if (weeklyComicId == -1 && popularComicId == -1) {
            val databaseProvider = provider.paidTitleRepository
            val purchasedIds =
                databaseProvider.getPurchasedIds(
                    AppUtils.getMageApplication().applicationContext,
                )

            // The first id in list order that is not purchased. For titleIds [4, 2, 8] with 4
            // purchased, the result is 2.
            val firstId = titleIds.minus(purchasedIds.toSet()).distinct().firstOrNull() ?: -1
            val secondId = releaseStartIdList.minus(purchasedIds.toSet()).distinct().firstOrNull() ?: -1

            // Neither list has an unpurchased id, so nothing is pushed and no event is sent.
            if (firstId == -1 && secondId == -1) return
            // The larger id wins. On a tie, the second branch is taken. For example, firstId 2 and
            // secondId -1 take the first branch.
            if (secondId < firstId) {
                val titleName = viewerRepository.getTitleName(firstId)?.titleName
                // The push and its event happen only when the name is present and not blank.
                // Otherwise this call does nothing further.
                if (titleName.isNullOrBlank().not()) {
                    pushFirstAction(firstId, titleName!!)
                    // The type codes 4 and 5 here, and 1 and 2 below, tell the four push paths
                    // apart.
                    sendComicPushEvent(4, firstId)
                }
            } else {
                val titleName = viewerRepository.getTitleName(secondId)?.titleName
                if (titleName.isNullOrBlank().not()) {
                    pushSecondAction(secondId, titleName!!)
                    sendComicPushEvent(5, secondId)
                }
            }
        } else {
            // On a tie, the popular path is taken. If only one checker found a title, the other
            // side is -1, so the found title is the larger one.
            if (popularComicId < weeklyComicId) {
                val titleName = viewerRepository.getTitleName(weeklyComicId)?.titleName
                if (titleName.isNullOrBlank().not()) {
                    pushThirdAction(weeklyComicId, titleName!!)
                    sendComicPushEvent(1, weeklyComicId)
                }
            } else {
                val titleName = viewerRepository.getTitleName(popularComicId)?.titleName
                if (titleName.isNullOrBlank().not()) {
                    pushFourthAction(popularComicId, titleName!!)
                    sendComicPushEvent(2, popularComicId)
                }
            }
        }
    }
}
