/*
 * Moves ticket episode rows out of the DtbTicketEpisode table of the deprecated cache database
 * into the persistent database, or drops them. migrate reads every row through a raw Room query
 * and maps each one to a DtbTicketEpisode and then to a ComicRecord. It writes the records through
 * the persistent sync DAO in chunks and finally calls deleteAll, while clearCache calls deleteAll
 * alone. hasCache asks for at most one row. The context is resolved lazily from
 * AppSupplier.BASE_CONTEXT on first use and shared by all three operations.
 */
package app.cleanup

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads2.createUnsafeLazy
import app.comic.ComicRecord
import app.comic.DtbTicketEpisode
import app.converters.DateConverter
import app.core.Lazy
import app.database.DatabaseProvider
import com.calvotor.mage2.model.sqlite.database.database.DeprecatedCacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import java.io.IOException

public class TicketEpisodeCache : CacheTask {

    private val context: Lazy<Context> = createUnsafeLazy(AppSupplier.BASE_CONTEXT)

    @Throws(IOException::class)
    public override fun clearCache() {
        // Clearing drops the legacy rows without copying them anywhere.
        deleteAll()
    }

    @Throws(IOException::class)
    public override fun migrate() {
        val context = context.value
        val db = DatabaseProvider.getDeprecatedCacheDatabase(context)
            .database as DeprecatedCacheDatabase

        val dao = db.deprecatedCacheDao
        // The DAO's converter turns the stored date strings back into dates below.
        val converters = dao.converters as DateConverter
        val query = RoomSQLiteQuery.acquire("SELECT * FROM DtbTicketEpisode", 0)
        val database = dao.database as RoomDatabase
        database.b()
        val cursor = query(database, query, false)
        val legacyDtbEpisodes: ArrayList<DtbTicketEpisode> = try {
            // Each column index is looked up by name, and the lookup throws if the table lacks the
            // column, before any row is read.
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val ticketCountIndex = getColumnIndexOrThrow(cursor, "ticket_count")
            val ticketTypeIndex = getColumnIndexOrThrow(cursor, "ticket_type")
            val lastShowDateIndex = getColumnIndexOrThrow(cursor, "last_show_date")
            val lastUsedDateIndex = getColumnIndexOrThrow(cursor, "last_used_date")
            val notificationStatusIndex = getColumnIndexOrThrow(cursor, "local_notificate_status")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val list = ArrayList<DtbTicketEpisode>(cursor.count)
            while (cursor.moveToNext()) {
                val episode = DtbTicketEpisode()
                // Nullable columns map SQL NULL to a null property rather than to a default
                // number.
                episode.titleId = if (cursor.isNull(titleIdIndex)) null else cursor.getInt(titleIdIndex)
                episode.ticketCount = if (cursor.isNull(ticketCountIndex)) null else cursor.getInt(ticketCountIndex)
                episode.ticketType = if (cursor.isNull(ticketTypeIndex)) null else cursor.getInt(ticketTypeIndex)
                episode.lastShowDate = converters.stringToDate(
                    if (cursor.isNull(lastShowDateIndex)) null else cursor.getString(lastShowDateIndex)
                )
                episode.lastUsedDate = converters.stringToDate(
                    if (cursor.isNull(lastUsedDateIndex)) null else cursor.getString(lastUsedDateIndex)
                )
                episode.localNotificateStatus =
                    if (cursor.isNull(notificationStatusIndex)) null else cursor.getInt(notificationStatusIndex)
                episode.id = cursor.getInt(idIndex)
                list.add(episode)
            }
            list
        } finally {
            // Runs on both normal and failing paths, so the cursor is closed even if mapping a row
            // throws.
            cursor.close()
            query.d()
        }

        // Every field except id is copied, so the legacy row id is not carried into the new
        // record.
        val entities = legacyDtbEpisodes.map {
            ComicRecord().apply {
                this.titleId = it.titleId
                this.ticketCount = it.ticketCount
                this.ticketType = it.ticketType
                this.lastShowDate = it.lastShowDate
                this.lastUsedDate = it.lastUsedDate
                this.localNotificateStatus = it.localNotificateStatus
            }
        }

        val episodesDb = DatabaseProvider.getPersistentDatabase(context)
            .database as PersistentDatabase

        val ticketDao = episodesDb.persistentSyncDao


        var current: List<ComicRecord> = entities
        // insertChunk returns the records still to be written, and looping until that list is
        // empty writes them all in successive chunks.
        while (current.isNotEmpty()) {
            episodesDb.r {

                current = ticketDao.insertChunk(current).toList()
            }
        }

        // Deletion follows the copy, so if an insert throws, the legacy rows stay in place.
        deleteAll()
    }

    @Throws(IOException::class)
    public override fun hasCache(): Boolean {
        val context = context.value
        val db = DatabaseProvider.getDeprecatedCacheDatabase(context)
            .database as DeprecatedCacheDatabase

        val dao = db.deprecatedCacheDao
        // LIMIT 1 returns at most one row, whose value is 1; a table with 3 rows yields the list
        // [1], so the result is true, and an empty table yields false.
        val query = RoomSQLiteQuery.acquire("SELECT 1 FROM DtbTicketEpisode LIMIT 1", 0)
        val database = dao.database as RoomDatabase
        database.b()
        val cursor = query(database, query, false)
        val rows: ArrayList<Int?> = try {
            val list = ArrayList<Int?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getInt(0))
            }
            list
        } finally {
            cursor.close()
            query.d()
        }
        return rows.isNotEmpty()
    }

    @Throws(IOException::class)
    public fun deleteAll() {
        val context = context.value
        val db = DatabaseProvider.getDeprecatedCacheDatabase(context)
            .database as DeprecatedCacheDatabase

        val dao = db.deprecatedCacheDao
        val database = dao.database as RoomDatabase
        database.b()
        // The DAO's delete-all statement is cast to DaoStatement and used as a shared Room
        // statement.
        val deleteStatement: SharedSQLiteStatement = dao.deleteAllStatement as com.moloco.sdk.acm.db.DaoStatement
        val statement: SupportSQLiteStatement = deleteStatement.a()
        database.c()
        try {
            statement.F()
            database.s()
        } finally {
            database.l()
            deleteStatement.c(statement)
        }
    }
}
