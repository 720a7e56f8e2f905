package app.tasks

import androidx.room.RoomDatabase
import app.comic.PersistentImageMeta
import app.data.PermanentImageCacheMetaDao
import app.data.MultiTableInsertAdapter

/**
 * A transaction step run through RoomDatabase.runInTransaction. Type 21, moved from the
 * MixedCallbackRunnable grab-bag, inserts a PersistentImageMeta row through the permanent image
 * cache DAO.
 */
class DatabaseTask(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (type) {
            21 -> {
                val provider = first as PermanentImageCacheMetaDao
                val meta = second as PersistentImageMeta
                (provider.owner as RoomDatabase).assertNotSuspendingTransaction()
                (provider.owner as RoomDatabase).beginTransaction()
                // endTransaction in finally runs even if insert throws, and
                // setTransactionSuccessful only after it succeeds.
                try {
                    (provider.source as MultiTableInsertAdapter).insert(meta)
                    (provider.owner as RoomDatabase).setTransactionSuccessful()
                } finally {
                    (provider.owner as RoomDatabase).endTransaction()
                }
            }
        }
    }
}
