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
        val dao = (DatabaseProvider.getPersistentHolder(applicationContext).database as PersistentDatabase)
            .getPersistentSetDao()
        val database: RoomDatabase = dao.database
        // Insert the record inside a single transaction.
        database.b()
        database.c()
        try {
            dao.insertionAdapter.f(reservation)
            // This is reached only when the insert did not throw.
            database.s()
        } finally {
            // This runs on both success and failure, so the transaction is always ended, even when
            // the insert throws.
            database.l()
        }
    }
}
