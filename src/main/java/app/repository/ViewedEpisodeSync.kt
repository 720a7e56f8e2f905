/*
 * Loads the reading history from the persistent Room database and reduces it to the most recently
 * read distinct titles. It then requests media-home content for those title IDs through
 * NetworkUtils with the given liveData. The result goes, together with the kept history entries,
 * to the callback's handleDataLoaded. sync must run off the main thread, since the database read
 * asserts it.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ViewedEpisode
import app.database.DatabaseProvider
import app.network.NetworkUtils
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.app.MageApplication

class ViewedEpisodeSync(
    private val liveData: MutableLiveData<*>,
    private val page: Int,
    private val pageSize: Int,
    private val callback: ComicLiveDataLoader
) {
    // The media home host; the API host setting points it at a stand-in.
    private val baseUrl = System.getProperty(ApiClient.baseUrlKey, "https://api.example")

    suspend fun sync() {
        val dao = DatabaseProvider.getPersistentDatabase(MageApplication.mageApplication.applicationContext).database.getPersistentMarkDao()
        // Rows without a read time are left out, and the rest come back newest first, which the
        // de-duplication below relies on.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ViewedEpisode WHERE last_read_time_mills IS NOT NULL ORDER BY last_read_time_mills DESC", 0)
        val database = dao.database
        database.assertNotMainThread()
        val cursor = query(database, query, false)
        val vieweds: List<ViewedEpisode>
        try {
            val episodeIdIndex = getColumnIndexOrThrow(cursor, "episode_id")
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val lastpageViewedIndex = getColumnIndexOrThrow(cursor, "lastpage_viewed")
            val lastReadTimeMillsIndex = getColumnIndexOrThrow(cursor, "last_read_time_mills")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val list = ArrayList<ViewedEpisode>(cursor.count)
            while (cursor.moveToNext()) {
                val viewed = ViewedEpisode()
                viewed.episodeId = if (cursor.isNull(episodeIdIndex)) null else cursor.getInt(episodeIdIndex)
                viewed.titleId = if (cursor.isNull(titleIdIndex)) null else cursor.getInt(titleIdIndex)
                viewed.lastpageViewed = if (cursor.isNull(lastpageViewedIndex)) null else cursor.getInt(lastpageViewedIndex)
                viewed.lastReadTimeMills = if (cursor.isNull(lastReadTimeMillsIndex)) null else cursor.getLong(lastReadTimeMillsIndex)
                // id is read without a null check, unlike the nullable columns above.
                viewed.id = cursor.getInt(idIndex)
                list.add(viewed)
            }
            vieweds = list
        } finally {
            cursor.close()
            query.release()
        }

        // Rows are newest first, so the first entry of each title is its latest read
        val distinctVieweds = mutableListOf<ViewedEpisode?>()
        val uniqueChecker = hashSetOf<Int?>()
        vieweds.forEach { viewed ->
            if (uniqueChecker.add(viewed.titleId))
                distinctVieweds.add(viewed)
        }

        // The first five distinct entries are kept, which are the most recently read titles. An empty
        // history gives an empty list.
        val top5Vieweds = distinctVieweds.take(5)

        // Null title IDs are dropped here, so titleIds can be shorter than top5Vieweds, which
        // reaches the callback unfiltered.
        val titleIds = top5Vieweds.mapNotNull { viewed -> viewed?.titleId }

        // The title IDs are copied into an ArrayList for the call, and page and pageSize pass
        // through unchanged.
        NetworkUtils.request({ GoogleMediahomeContentCall(baseUrl, page, pageSize, ArrayList(titleIds), null).invokeSuspend(Unit) },
            { callback.handleDataLoaded(it, top5Vieweds) },
            liveData
        )
    }
}
