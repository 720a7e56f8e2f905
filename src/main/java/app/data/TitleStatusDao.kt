/*
 * Reads and writes one of two Room tables, chosen by kind: 0 for TitleDetailLastViewed, whose rows
 * become NoticeInfo, and any other value for TitleTicketStatus, whose rows become ComicRecord. The
 * constructor fills five shared slots that every method casts back: the RoomDatabase, two insert
 * adapters, a DateConverter and a shared statement. Both queries build a RoomSQLiteQuery and hand
 * it to readRows, which maps the cursor and releases both in its finally block. Each write runs
 * its adapter or statement inside a transaction that is marked successful only when the call
 * returns normally.
 */
package app.data

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ComicRecord
import app.comic.NoticeInfo
import converter.DateConverter
import dao.PersistentArchiveDao

/**
 * DAO of the TitleDetailLastViewed table (kind 0, PersistentDatabase.getPersistentArchiveDao())
 * and of the TitleTicketStatus table (kind 12, PersistentDatabase.getPersistentSyncDao()), moved
 * out of the ObjectHolder grab-bag (its RoomDatabase constructor and the query members).
 */
class TitleStatusDao : PersistentArchiveDao, TitleTicketStatusDao {
    /**
     * Set once in the constructor, where 12 picks the ticket-status objects; findByTitle, getAll
     * and readRows instead test for 0.
     */
    @JvmField
    val kind: Int

    /**
     * The RoomDatabase; every method casts it back before asserting, querying or opening a
     * transaction.
     */
    @JvmField
    var first: Any? = null

    /**
     * Adapter built with index 0, used by insert for a single entity.
     */
    @JvmField
    var second: Any? = null

    /**
     * A DateConverter instance; readRows casts it, but row dates go through DateConverter.toDate.
     */
    @JvmField
    var third: Any? = null

    /**
     * Adapter built with index 1, used by insertAll for a list.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Shared statement that deleteAll acquires and releases.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * Both branches fill the slots in the same order, so a method's cast depends only on which
     * branch kind selected.
     */
    constructor(db: RoomDatabase, kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                this.third = DateConverter()
                this.first = db
                // The two adapters get this DAO, the database and the indexes 0 and 1, which keep
                // them apart.
                this.second = TicketStatusInsertAdapter(this, db, 0)
                this.fourth = TicketStatusInsertAdapter(this, db, 1)
                this.fifth = DeleteTicketStatement(db, 0)
            }
            else -> {
                this.third = DateConverter()
                this.first = db
                this.second = TitleDetailLastViewedAdapter(this, db, 0)
                this.fourth = TitleDetailLastViewedAdapter(this, db, 1)
                this.fifth = com.moloco.sdk.acm.db.DaoStatement(db, 25)
            }
        }
    }

    /**
     * setTransactionSuccessful runs only when executeUpdateDelete returns normally; endTransaction
     * and the release of the statement run in every case. Only a kind 12 DAO has
     * DeleteTicketStatement in fifth.
     */
    override fun deleteAll() {
        val db = first as RoomDatabase
        db.assertNotSuspendingTransaction()
        val statementFactory: SharedSQLiteStatement = fifth as DeleteTicketStatement
        // The statement is acquired before the transaction begins, and release in the finally
        // block hands it back for reuse even after a failed execute.
        val statement = statementFactory.acquire()
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statementFactory.release(statement)
        }
    }

    override fun findByTitle(titleId: Int): ArrayList<Any> {
        // One bind parameter; the table follows the same kind test as getAll.
        val sql = if (kind == 0) "SELECT * FROM TitleDetailLastViewed WHERE title_id = ?" else "SELECT * FROM TitleTicketStatus WHERE title_id = ?"
        val query = RoomSQLiteQuery.acquire(sql, 1)
        // SQLite bind indexes start at 1, so titleId 42 is bound as 42L to the only placeholder.
        query.bindLong(1, titleId.toLong())
        return readRows(query)
    }

    /**
     * Uses the fourth adapter, insert uses the second; only a kind 12 DAO has
     * TicketStatusInsertAdapter in both slots.
     */
    override fun insertAll(list: List<*>) {
        // The whole list goes through one transaction, so if the adapter throws partway,
        // endTransaction runs without setTransactionSuccessful and no row from the list is
        // committed.
        val db = first as RoomDatabase
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (fourth as TicketStatusInsertAdapter).insert(list)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun insert(entity: ComicRecord) {
        val db = first as RoomDatabase
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (second as TicketStatusInsertAdapter).insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * A query with no arguments, so the acquired query has zero bind slots.
     */
    override fun getAll(): ArrayList<Any> {
        val sql = if (kind == 0) "SELECT * FROM TitleDetailLastViewed" else "SELECT * FROM TitleTicketStatus"
        return readRows(RoomSQLiteQuery.acquire(sql, 0))
    }

    /** Runs [query] on this DAO's table and maps every row: NoticeInfo for kind 0, ComicRecord otherwise. */
    private fun readRows(query: RoomSQLiteQuery): ArrayList<Any> {
        third as DateConverter
        val db = first as RoomDatabase
        db.assertNotSuspendingTransaction()
        // The cursor is not copied (false) and no cancellation signal is passed (null).
        val cursor = query(db, query, false, null)
        try {
            when (kind) {
                0 -> {
                    val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
                    val viewedDateIndex = getColumnIndexOrThrow(cursor, "viewed_date")
                    val lastViewedIndex = getColumnIndexOrThrow(cursor, "comic_tab_last_viewed_date")
                    val latestPublishedIndex =
                        getColumnIndexOrThrow(cursor, "comic_tab_checked_latest_comic_published_date")
                    val freeNoticeIndex =
                        getColumnIndexOrThrow(cursor, "comic_tab_checked_free_comic_notice_update_date")
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    // Pre-sized to the row count; the while loop then walks every row from before
                    // the first.
                    val list = ArrayList<Any>(cursor.count)
                    while (cursor.moveToNext()) {
                        val item = NoticeInfo()
                        // Nullable columns are read only after isNull, so a null stays null
                        // instead of becoming a number; date strings go through
                        // DateConverter.toDate, null included.
                        item.titleId = if (cursor.isNull(titleIdIndex)) null else cursor.getInt(titleIdIndex)
                        val viewedDate = if (cursor.isNull(viewedDateIndex)) null else cursor.getString(viewedDateIndex)
                        item.viewedDate = DateConverter.toDate(viewedDate)
                        item.comicTabLastViewedDate = DateConverter.toDate(
                            if (cursor.isNull(lastViewedIndex)) null else cursor.getString(lastViewedIndex)
                        )
                        item.comicTabCheckedLatestComicPublishedDate = DateConverter.toDate(
                            if (cursor.isNull(latestPublishedIndex)) null else cursor.getString(latestPublishedIndex)
                        )
                        item.comicTabCheckedFreeComicNoticeUpdateDate = DateConverter.toDate(
                            if (cursor.isNull(freeNoticeIndex)) null else cursor.getString(freeNoticeIndex)
                        )
                        // id is read without a null check.
                        item.id = cursor.getInt(idIndex)
                        list.add(item)
                    }
                    return list
                }
                else -> {
                    val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
                    val ticketCountIndex = getColumnIndexOrThrow(cursor, "ticket_count")
                    val ticketTypeIndex = getColumnIndexOrThrow(cursor, "ticket_type")
                    val lastShowDateIndex = getColumnIndexOrThrow(cursor, "last_show_date")
                    val lastUsedDateIndex = getColumnIndexOrThrow(cursor, "last_used_date")
                    val localNotificateStatusIndex = getColumnIndexOrThrow(cursor, "local_notificate_status")
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val list = ArrayList<Any>(cursor.count)
                    while (cursor.moveToNext()) {
                        val item = ComicRecord()
                        item.titleId = if (cursor.isNull(titleIdIndex)) null else cursor.getInt(titleIdIndex)
                        item.ticketCount = if (cursor.isNull(ticketCountIndex)) null else cursor.getInt(ticketCountIndex)
                        item.ticketType = if (cursor.isNull(ticketTypeIndex)) null else cursor.getInt(ticketTypeIndex)
                        val lastShowDate = if (cursor.isNull(lastShowDateIndex)) null else cursor.getString(lastShowDateIndex)
                        item.lastShowDate = DateConverter.toDate(lastShowDate)
                        item.lastUsedDate = DateConverter.toDate(
                            if (cursor.isNull(lastUsedDateIndex)) null else cursor.getString(lastUsedDateIndex)
                        )
                        item.localNotificateStatus =
                            if (cursor.isNull(localNotificateStatusIndex)) null else cursor.getInt(localNotificateStatusIndex)
                        // As in the kind 0 branch, id is read without a null check.
                        item.id = cursor.getInt(idIndex)
                        list.add(item)
                    }
                    return list
                }
            }
        } finally {
            // Runs even if getColumnIndexOrThrow throws for a missing column, so the cursor is
            // closed and the query released on every path.
            cursor.close()
            query.release()
        }
    }
}
