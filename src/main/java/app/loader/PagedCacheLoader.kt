/*
 * Runs a blocking, paged SELECT on the parameters database that is passed in as the receiver.
 * Column indexes are looked up once, and each row is read into a MagazineCategory2. After the
 * cursor is closed, the rows are converted to the generated MagazineCategory model. The cursor and
 * the pooled query are released in a finally block, even when a column lookup throws.
 */
package app.loader

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.MagazineCategory2
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

/**
 * The database modes of app.viewer.MagazineCategoryQuery, moved out of it: reads one page of
 * magazine categories from the parameters database.
 */
class PagedCacheLoader(
    private val offset: Int,
    private val limit: Int,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(receiver: Any): Any {
        // Reads one page of magazine categories from the parameters database
        val db = receiver as ParametersDatabase
        // The second argument is the number of bind slots, and it matches the two placeholders.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM MagazineCategory LIMIT ?, ?",
            2
        )
        // SQLite reads "LIMIT a, b" as: skip a rows, then return at most b. So offset is bound
        // first. With offset 20 and limit 10, the 21st through 30th rows come back.
        query.bindLong(1, offset.toLong())
        query.bindLong(2, limit.toLong())

        // The page is read on the database itself, which the category DAO belongs to.
        val roomDatabase: RoomDatabase = db
        // Room's check that this blocking read does not run inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = query(roomDatabase, query, false)
        val rows = mutableListOf<MagazineCategory2>()
        try {
            // A missing column throws here before any row is read, and the finally block still
            // closes the cursor.
            val idIndex = getColumnIndexOrThrow(cursor, "magazine_category_id")
            val purchaseIndex = getColumnIndexOrThrow(cursor, "is_purchase")
            val searchIndex = getColumnIndexOrThrow(cursor, "is_search")
            val subscriptionIndex = getColumnIndexOrThrow(cursor, "is_subscription")
            val nameIndex = getColumnIndexOrThrow(cursor, "magazine_category_name_text")
            val imageIndex = getColumnIndexOrThrow(cursor, "subscription_image_url")

            while (cursor.moveToNext()) {
                // Flag columns are read as plain Ints. The two text columns become null when the
                // stored value is null.
                val item = MagazineCategory2(
                    magazineCategoryId = cursor.getInt(idIndex),
                    isPurchase = cursor.getInt(purchaseIndex),
                    isSearch = cursor.getInt(searchIndex),
                    isSubscription = cursor.getInt(subscriptionIndex),
                    magazineCategoryNameText = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex),
                    subscriptionImageUrl = if (cursor.isNull(imageIndex)) null else cursor.getString(imageIndex)
                )
                rows.add(item)
            }
        } finally {
            cursor.close()
            // Returns the query object to Room's pool, so it must not be used after this point.
            query.release()
        }

        // A row whose name is null makes the non-null assertion throw, so the whole page fails
        // rather than losing only that row.
        return rows.map {
            MagazineCategory(
                it.isPurchase,
                it.isSearch,
                it.isSubscription,
                it.magazineCategoryId,
                it.magazineCategoryNameText!!,
                it.subscriptionImageUrl
            )
        }
    }
}
