package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import app.comic.ViewedComicReservationToast

/**
 * DAO type of PersistentDatabase.getPersistentLogDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentLogDao {
    val database: RoomDatabase
    val insertAdapter: EntityInsertionAdapter<ViewedComicReservationToast>

    /** The toasts of the given type already shown for these titles. */
    fun getViewedComicReservationToasts(titleIds: List<Int>, type: Int): List<ViewedComicReservationToast>
}
