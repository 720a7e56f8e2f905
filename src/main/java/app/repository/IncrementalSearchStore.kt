/*
 * Maintains a local Room table for as-you-type title and author search. An index is fetched and
 * decoded into text, parsed line by line into IncrementalSearch rows, and queried by substring.
 * Each row stores normalized copies of its names, so a keyword normalized the same way matches
 * whichever character variant the user typed. insertSearchIndex restarts its row numbering at 1 on
 * every call, while deleteAll empties the table.
 */
package app.repository

import android.content.Context
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.callable.DaoCallable
import app.comic.IncrementalSearch
import app.database.DatabaseProvider
import app.support.normalizeJapanese
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class IncrementalSearchStore {

    suspend fun downloadSearchIndex(password: CharArray): List<String> = TextChunkDecoder(this, password).decode()

    @Suppress("UNCHECKED_CAST")
    suspend fun readFileBytes(): ByteArray = coroutineScope(TitleSearchIndexDownloader(null) as suspend CoroutineScope.() -> ByteArray)

    /**
     * Returns the list from readZipEntries for the given bytes and password unchanged.
     */
    fun decodeChunks(content: ByteArray, password: CharArray): List<ByteArray> = readZipEntries(content, password)

    suspend fun deleteAll(context: Context) {
        val dao = (DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase).incrementalSearchDao()
        // The true argument runs the DAO call inside a Room transaction; the mode value 4 passed
        // to DaoCallable selects which DAO operation runs.
        CoroutinesRoom.execute(dao.db, true, DaoCallable(dao, 4))
    }

    suspend fun insertSearchIndex(context: Context, text: String) {
        val lines = text.lines().filter { !it.isBlank() }
        val entries = ArrayList<IncrementalSearch>()
        var index = 0
        // Each non-blank line holds six tab-separated columns; incomplete lines are skipped.
        for (line in lines) {
            // index counts every non-blank line, including skipped ones. If the third line is
            // malformed, id 3 stays unused and the next valid row gets 4.
            index++
            val columns = line.split("\t")
            // toIntOrNull turns a non-numeric id or last number into null, which drops the line
            // instead of throwing. getOrNull yields null for a missing column, so a line with
            // fewer than six columns is dropped too.
            val titleId = columns.getOrNull(0)?.trim()?.toIntOrNull()
            val titleName = columns.getOrNull(1)?.trim()
            val titleKana = columns.getOrNull(2)?.trim()
            val authorName = columns.getOrNull(3)?.trim()
            val authorKana = columns.getOrNull(4)?.trim()
            val lastNumber = columns.getOrNull(5)?.trim()?.toIntOrNull()
            var entry: IncrementalSearch? = null
            if (titleId != null && titleName != null && titleKana != null && authorName != null &&
                authorKana != null && lastNumber != null
            ) {
                entry = IncrementalSearch(
                    index,
                    titleId,
                    titleName,
                    titleKana,
                    titleName.normalizeJapanese(),
                    titleKana.normalizeJapanese(),
                    authorName,
                    authorKana,
                    authorName.normalizeJapanese(),
                    authorKana.normalizeJapanese(),
                    lastNumber
                )
            }
            if (entry != null) {
                entries.add(entry)
            }
        }
        val dao = (DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase).incrementalSearchDao()
        // All parsed rows go to the DAO in one transactional call, so if it throws, none of the
        // batch is kept.
        CoroutinesRoom.execute(dao.db, true, DaoCallable(dao, 2, entries))
    }

    suspend fun searchTitles(context: Context, keyword: String): Any? {
        val dao = (DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase).incrementalSearchDao()
        // The keyword goes through the same normalizeJapanese as the stored convert columns, so
        // both sides are compared in one form.
        val converted = keyword.normalizeJapanese()
        // Each of the four subqueries matches the keyword as a substring of one normalized column,
        // and a % or _ in the keyword acts as a LIKE wildcard. UNION ALL can return a row several
        // times and DISTINCT collapses those repeats. LIMIT 5 caps the result, and with no ORDER
        // BY, SQLite decides which five are returned.
        val query = RoomSQLiteQuery.acquire(
            "SELECT DISTINCT * FROM (SELECT * FROM IncrementalSearch WHERE title_name_convert LIKE '%' || ? || '%' UNION ALL SELECT * FROM IncrementalSearch WHERE title_name_convert_kana LIKE '%' || ? || '%' UNION ALL SELECT * FROM IncrementalSearch WHERE author_name_convert LIKE '%' || ? || '%' UNION ALL SELECT * FROM IncrementalSearch WHERE author_name_convert_kana LIKE '%' || ? || '%' ) LIMIT 5",
            4
        )
        query.bindString(1, converted)
        query.bindString(2, converted)
        query.bindString(3, converted)
        query.bindString(4, converted)
        val signal = CancellationSignal()
        // The read runs outside a transaction (false), and the CancellationSignal lets Room abort
        // the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(dao.db, false, signal, DaoCallable(dao, 3, query))
    }
}
