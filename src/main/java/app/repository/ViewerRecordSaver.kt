/*
 * Stores one ComicReservation2 record in the persistent Room database. The insert is wrapped in an
 * explicit transaction so the record is committed only when the insert completes.
 */
package app.repository

import android.content.Context
import androidx.room.RoomDatabase
import app.comic.ComicReservation2
import app.database.DatabaseProvider
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase

internal class ViewerRecordSaver(
    private val reservation: ComicReservation2,
) {
    suspend fun save() {
        val applicationContext: Context = MageApplication.mageApplication.applicationContext
        val dao = (DatabaseProvider.getPersistentDatabase(applicationContext).database as PersistentDatabase)
            .getPersistentSetDao()
        val database: RoomDatabase = dao.database
        // Insert the record inside a single transaction.
        database.assertNotSuspendingTransaction()
        // setTransactionSuccessful is reached only if insert returns normally. endTransaction in
        // the finally block then commits, or rolls back when the insert threw.
        database.beginTransaction()
        try {
            dao.insertionAdapter.insert(reservation)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
