package app.data

import androidx.room.RoomDatabase
import converter.DateConverter

/**
 * DAO of the ViewedComicReservationToast table (PersistentDatabase.getPersistentLogDao()), moved
 * out of the ViewerDataStore grab-bag (its RoomDatabase constructor): index is the insertion
 * adapter (kind 8), statement clears the table.
 */
class ViewedReservationToastDao(roomDatabase: RoomDatabase) {
    @JvmField
    val dataSource: Any? = DateConverter()
    @JvmField
    val cache: Any? = DateConverter()
    @JvmField
    val database: RoomDatabase = roomDatabase
    @JvmField
    val index = MultiTableInsertAdapter(this, roomDatabase, 8)
    init {
        DeleteTicketStatement(roomDatabase, 3)
    }
    @JvmField
    val statement: Any? = DeleteTicketStatement(roomDatabase, 4)
}
