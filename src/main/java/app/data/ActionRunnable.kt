/*
 * Reads and writes single rows of the ZenteTixResponse table, which holds one comic's viewer data
 * per comic_id. findById runs a Room query and maps the first row, column by column, into
 * ZenteTixResponse2. insert writes the same columns back through the writable SQLite database. The
 * column names in both methods must therefore stay in step with each other and with the table.
 */
package app.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ZenteTixResponse2

/**
 * DAO of ParametersDatabase.getParameterSetDao(); ParametersDatabase_Impl builds it on the
 * database it belongs to.
 */
class ActionRunnable(private val database: RoomDatabase) {

    /** The stored viewer data of one comic, or null when no row has that comic id. */
    fun findById(comicId: Int): ZenteTixResponse2? {
        // The statement comes from Room's shared pool with one bind slot, and it must be released
        // in the finally block once the cursor is done.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ZenteTixResponse WHERE comic_id = ?", 1)
        statement.bindLong(1, comicId.toLong())
        // Room's check that this blocking read is not made from inside a suspending transaction's
        // coroutine; it throws if it is.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false)
        try {
            // Only the first matching row is read, and an empty result gives null rather than
            // throwing.
            if (!cursor.moveToFirst()) return null
            // These helpers look each column up by name on every call, and a missing column makes
            // getColumnIndexOrThrow throw.
            fun col(name: String) = getColumnIndexOrThrow(cursor, name)
            fun int(name: String) = cursor.getInt(col(name))
            fun text(name: String) = cursor.getString(col(name))
            // The OrNull helpers turn SQL NULL into Kotlin null. The int and text helpers do no
            // such check.
            fun intOrNull(name: String) = col(name).let { if (cursor.isNull(it)) null else cursor.getInt(it) }
            fun textOrNull(name: String) = col(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            // Arguments are passed by position, so they must follow ZenteTixResponse2's parameter
            // order.
            return ZenteTixResponse2(
                int("comic_id"), int("title_id"), text("comic_name"), text("volume"), int("published_order"),
                int("view_still_advertisement"), text("still_advertisement_background_portrait_image_url"),
                text("still_advertisement_background_landscape_image_url"), int("view_video_advertisement"),
                text("page_list"), int("has_blank_page"), text("error_message"), int("response_code"), text("status"),
                textOrNull("cover_image_url"), intOrNull("point"), intOrNull("discount_point"),
                textOrNull("campaign_text"), intOrNull("prev_comic_id"), intOrNull("next_comic_id"),
                textOrNull("next_comic_name"), textOrNull("next_cover_image_url"), intOrNull("next_episode_id"),
                textOrNull("next_episode_name"), textOrNull("next_episode_thumbnail_image_url"),
                textOrNull("title_share_ret"), text("contents_list"), textOrNull("advertisement_list"),
                textOrNull("top_advertisement_list"), intOrNull("favorite_status"), intOrNull("magazine_category_id"),
                intOrNull("publish_category"), textOrNull("descriptor_id_list")
            )
        } finally {
            // Both resources are returned whether the mapping succeeded or threw.
            cursor.close()
            statement.release()
        }
    }

    /** Stores a comic's viewer data, replacing the row of the same comic id. */
    fun insert(entity: ZenteTixResponse2) {
        // Every column is written, nullable ones included, so a null property stores SQL NULL.
        val values = ContentValues().apply {
            put("comic_id", entity.comicId); put("title_id", entity.titleId); put("comic_name", entity.comicName)
            put("volume", entity.volume); put("published_order", entity.publishedOrder)
            put("view_still_advertisement", entity.viewStillAdvertisement)
            put("still_advertisement_background_portrait_image_url", entity.stillAdvertisementBackgroundPortraitImageUrl)
            put("still_advertisement_background_landscape_image_url", entity.stillAdvertisementBackgroundLandscapeImageUrl)
            put("view_video_advertisement", entity.viewVideoAdvertisement); put("page_list", entity.pageList)
            put("has_blank_page", entity.hasBlankPage); put("error_message", entity.errorMessage)
            put("response_code", entity.responseCode); put("status", entity.status)
            put("cover_image_url", entity.coverImageUrl); put("point", entity.point)
            put("discount_point", entity.discountPoint); put("campaign_text", entity.campaignText)
            put("prev_comic_id", entity.prevComicId); put("next_comic_id", entity.nextComicId)
            put("next_comic_name", entity.nextComicName); put("next_cover_image_url", entity.nextCoverImageUrl)
            put("next_episode_id", entity.nextEpisodeId); put("next_episode_name", entity.nextEpisodeName)
            put("next_episode_thumbnail_image_url", entity.nextEpisodeThumbnailImageUrl)
            put("title_share_ret", entity.titleShareRet); put("contents_list", entity.contentsList)
            put("advertisement_list", entity.advertisementList); put("top_advertisement_list", entity.topAdvertisementList)
            put("favorite_status", entity.favoriteStatus); put("magazine_category_id", entity.magazineCategoryId)
            put("publish_category", entity.publishCategory); put("descriptor_id_list", entity.descriptorIdList)
        }
        // CONFLICT_REPLACE removes any row that clashes on a unique key and then inserts this one.
        // The returned row id, or -1 on error, is not used.
        database.openHelper.writableDatabase.insert("ZenteTixResponse", SQLiteDatabase.CONFLICT_REPLACE, values)
    }
}
