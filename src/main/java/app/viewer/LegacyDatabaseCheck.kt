/*
 * Decides whether stored sync records hold an account id and writes the answer into a shared
 * Ref.BooleanRef on the main dispatcher. It first reads records from the persistent database given
 * by DatabaseProvider. If that throws any Exception, it reuses or builds a Room database at
 * release/magapoke2.db under filesDir and reads the transfer records instead. That database is
 * cached in DatabaseHolder while its lock is held.
 */
package app.viewer

import androidx.room.Room
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.database.transfer.PersistentDatabase as TransferPersistentDatabase
import com.calvotor.mage2.model.sqlite.database.transfer.Transfer
import kotlin.jvm.internal.Ref
import app.db.persistent.DatabaseHolder
import app.database.DatabaseProvider
import app.data.MultiTypeHolder as DatabaseHandle
import java.io.File
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.extensions.AppUtils

class LegacyDatabaseCheck(
    private val repository: Ref.BooleanRef
) {

    suspend fun check() {
        val records = try {
            val persistentDatabase = DatabaseProvider
                .getPersistentDatabase(AppUtils.getMageApplication().applicationContext)
            // A failed cast throws ClassCastException, which is an Exception and also takes the
            // fallback path.
            val database = persistentDatabase.database as PersistentDatabase
            database.getPersistentSyncDao().getAll()
        } catch (error: Exception) {
            // Fall back to the database stored under the "release" directory
            val context = AppUtils.getMageApplication().applicationContext
            val releasePersistentDatabase =
                DatabaseHolder.databaseLock.withLock {
                    val existingDatabase = DatabaseHolder.currentDatabase
                    existingDatabase ?: run {
                        val directory = File(
                            context.filesDir.canonicalPath + File.separator + "release"
                        )
                        // The directory is created first so the database path's parent exists.
                        if (!directory.exists()) {
                            directory.mkdirs()
                        }
                        val path = directory.canonicalPath + "/magapoke2.db"
                        val database = Room.databaseBuilder(
                            context,
                            TransferPersistentDatabase::class.java,
                            path
                        ).build()
                        DatabaseHandle(database).also { currentDatabase ->
                            DatabaseHolder.currentDatabase = currentDatabase
                        }
                    }
                }
            (releasePersistentDatabase.database as TransferPersistentDatabase)
                .getTransferDao()
                .getAll()
        }
        var isExistingAccount = false
        // The result is true if any record is a Transfer with a non-null accountId. An empty list,
        // or records of another type, leave it false.
        for (record in records) {
            if ((record as? Transfer)?.accountId != null) {
                isExistingAccount = true
            }
        }
        // The shared flag is written only on the main dispatcher, after all records have been
        // checked.
        withContext(Dispatchers.Main) {
            repository.apply {
                element = isExistingAccount
            }
        }
    }
}
