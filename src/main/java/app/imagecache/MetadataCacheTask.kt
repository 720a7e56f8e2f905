/*
 * Applies one change to the temporary image cache metadata table as a Runnable: kind 0 deletes the
 * row by its id, and every other kind inserts it through the DAO's insertion adapter inside a
 * transaction.
 */
package app.imagecache

import androidx.room.RoomDatabase

import app.comic.TemporaryImageCacheMetaRow
import app.data.MultiEntityInsertionAdapter
import app.data.TemporaryImageCacheMetaDao

class MetadataCacheTask(
    private val dao: TemporaryImageCacheMetaDao,
    private val metadata: TemporaryImageCacheMetaRow,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> dao.deleteByIds(listOf(metadata.id))
            else -> {
                val db = dao.db as RoomDatabase
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                // The insert is committed only if setTransactionSuccessful runs before
                // endTransaction; an exception from the adapter leaves it rolled back.
                try {
                    (dao.insertionAdapter as MultiEntityInsertionAdapter).insert(metadata)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
