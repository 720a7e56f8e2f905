/*
 * Inserts one viewed reservation toast into the persistent Room database inside a transaction. It
 * commits only when the insert returns without throwing, and the caller must be off the main
 * thread.
 */
package app.repository

import app.comic.ViewedComicReservationToast
import app.database.DatabaseProvider
import com.calvotor.mage2.app.MageApplication

class ViewedReservationToastSaver (private val viewedComicReservationToast: ViewedComicReservationToast) {

    suspend fun save() {
        val dao = DatabaseProvider.getPersistentDatabase(MageApplication.mageApplication.applicationContext).database.getPersistentLogDao()
        val database = dao.database
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            dao.insertAdapter.insert(viewedComicReservationToast)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
