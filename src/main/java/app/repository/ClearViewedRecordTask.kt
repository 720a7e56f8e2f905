/*
 * Runs the persistent set DAO's shared removeViewerSettingsStatement for one mangaId, as a suspend
 * function of a coroutine scope. The statement is acquired, bound with mangaId at index 1, and
 * executed between the database's bracketing calls.
 */
package app.repository

import app.datasource.DatabaseManager
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.CoroutineScope

class ClearViewedRecordTask(val mangaId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = MageApplication.mageApplication.applicationContext
        val dao =
            (DatabaseManager.getInstance(context).database as PersistentDatabase).persistentSetDao()
        val database = dao.database
        database.b()
        val statement = dao.removeViewerSettingsStatement
        val stmt = statement.acquire()
        stmt.bindLong(1, mangaId.toLong())
        database.c()
        try {
            stmt.F()
            database.s()
        } finally {
            // Because this runs in finally, the shared statement goes back to the DAO even when
            // execution throws.
            database.l()
            statement.release(stmt)
        }
    }
}
