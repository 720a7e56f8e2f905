/*
 * Room database at version 2 with only the Transfer table and one DAO getter; it shares its simple
 * class name with the one in the sibling database package.
 */
package com.calvotor.mage2.model.sqlite.database.transfer

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.DateConverter
import app.data.TitleTicketStatusDao

@Database(
    entities = [
        Transfer::class
    ],
    views = [],
    version = 2
)
@TypeConverters(DateConverter::class)
abstract class PersistentDatabase : RoomDatabase() {

    abstract fun getTransferDao(): TitleTicketStatusDao
}
