package app.data

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.viewbinding.ViewBinding
import app.velmetro.AdCallbackRouter
import app.comic.TemporaryImageCacheMetaRow
import app.inject.InstanceProvider
import app.session2.SessionData
import app.storage.SchemaManager
import app.storage.StoreDefaults
import app.util.SupplierFactory
import com.amoad.AMoAdNativeMainVideoView
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import kotlin.coroutines.CoroutineContext

/**
 * What the three fields hold depends on the constructor. Each method below works only on an
 * instance built by the constructor that fills them the way it expects.
 */
class TemporaryImageCacheDao :
    ViewBinding,
    SupplierFactory {
    @JvmField
    val view: Any?

    @JvmField
    val expectedTag: Any?

    @JvmField
    val id: Any?

    constructor(
        view: AMoAdNativeMainVideoView?,
        expectedTag: String?,
        id: AdCallbackRouter?,
    ) {
        // The tag is stored on the view so that isTagMatching can later tell whether the view has
        // since been given another tag. Only a weak reference is kept, so this object does not
        // keep the view alive.
        view?.setTag(Int.MAX_VALUE, expectedTag)
        this.view = WeakReference(view)
        this.expectedTag = expectedTag
        this.id = id
    }

    constructor(database: CacheDatabase?) {
        this.view = database
        this.expectedTag = MultiEntityInsertionAdapter(database, 10)
        com.moloco.sdk.acm.db.f(database, 21)
        this.id = com.moloco.sdk.acm.db.f(database, 22)
    }

    constructor(contextProvider: InstanceProvider?) {
        val databaseNameProvider = StoreDefaults.databaseName
        val schemaVersionProvider = StoreDefaults.schemaVersion
        this.view = contextProvider
        this.expectedTag = databaseNameProvider
        this.id = schemaVersionProvider
    }

    constructor(layout: ConstraintLayout?, title: TextView?, list: RecyclerView?) {
        this.view = layout
        this.expectedTag = title
        this.id = list
    }

    constructor(sessionData: SessionData?, context: CoroutineContext?) {
        this.view = sessionData
        this.expectedTag = context
        // Only this constructor puts a string in id, so only instances built here can be passed to
        // buildSettingsUrl.
        this.id = DEFAULT_HOST
    }

    /** The cache DAO's database and insertion adapter under the names its callers use. */
    val database: RoomDatabase
        get() = view as RoomDatabase
    val db: Any?
        get() = view
    val insertionAdapter: Any?
        get() = expectedTag

    companion object {
        private const val DEFAULT_HOST = "firebase-settings.crashlytics.com"

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(fetcher: TemporaryImageCacheDao): URL {
            val builder = Uri.Builder()
                .scheme("https")
                .authority(fetcher.id as String?)
                .appendPath("spi")
                .appendPath("v2")
                .appendPath("platforms")
                .appendPath("android")
                .appendPath("gmp")
            val sessionData = fetcher.view as SessionData
            val settingsBuilder = builder.appendPath(sessionData.appId).appendPath("settings")
            val androidInfo = sessionData.androidInfo
            val queryBuilder = settingsBuilder
                .appendQueryParameter("build_version", androidInfo.buildVersion)
                .appendQueryParameter("display_version", androidInfo.displayVersion)
            return URL(queryBuilder.build().toString())
        }
    }

    /**
     * 0: no view or the tag does not match, 1: not shown,
     * 2: shown with its top-left corner outside the visible frame,
     * 3: shown with its top-left corner inside the visible frame.
     */
    fun getVisibility(): Int {
        // Any exception, including a cast failure, leaves the result at 0.
        val reference = this.view as WeakReference<*>
        var visibility = 0
        try {
            val current = reference.get() as View?
            if (current != null && isTagMatching()) {
                if (current.isShown) {
                    // The view is read from the weak reference a second time. If it is gone by
                    // now, the result is 2.
                    val shown = reference.get() as View?
                    if (shown != null) {
                        val location = IntArray(2)
                        shown.getLocationInWindow(location)
                        val rect = Rect()
                        shown.getWindowVisibleDisplayFrame(rect)
                        visibility = if (rect.contains(location[0], location[1])) 1 else 0
                    }
                    // Maps the in-frame check to the documented values: inside gives 3, outside or
                    // unreadable gives 2.
                    visibility = if (visibility != 0) 3 else 2
                } else {
                    visibility = 1
                }
            }
        } catch (e: Exception) {
        }
        return visibility
    }

    /**
     * While the view is still reachable, its stored tag is compared as text with expectedTag.
     * After the view has been collected, the result only tells whether a router was supplied.
     */
    fun isTagMatching(): Boolean {
        val current = (this.view as WeakReference<*>).get() as View?
        if (current != null) {
            return TextUtils.equals(current.getTag(Int.MAX_VALUE).toString(), this.expectedTag as String?)
        }
        return (this.id as AdCallbackRouter?) != null
    }

    fun deleteByIds(ids: List<*>) {
        val database = this.view as RoomDatabase
        database.assertNotSuspendingTransaction()
        val builder = StringBuilder()
        builder.append("DELETE FROM TemporaryImageCacheMeta WHERE id IN (")
        appendPlaceholders(builder, ids.size)
        val statement: SupportSQLiteStatement = database.compileStatement(builder.append(") ").toString())
        // Bind positions are 1-based, as in SQLite, and follow the order of the list.
        var index = 1
        for (element in ids) {
            val rowId = element as Int?
            if (rowId == null) {
                statement.bindNull(index)
            } else {
                statement.bindLong(index, rowId.toLong())
            }
            index++
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun findByUrl(url: String): TemporaryImageCacheMetaRow? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TemporaryImageCacheMeta WHERE url = ?", 1)
        query.bindString(1, url)
        val database = this.view as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false)
        // The cursor is closed in finally, even if mapping a row throws.
        val list = try {
            val urlIndex = getColumnIndexOrThrow(cursor, "url")
            val pathIndex = getColumnIndexOrThrow(cursor, "path")
            val sizeIndex = getColumnIndexOrThrow(cursor, "size")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val rows = ArrayList<TemporaryImageCacheMetaRow>(cursor.count)
            while (cursor.moveToNext()) {
                val row = TemporaryImageCacheMetaRow()
                // url, path and size may be null, while id is read without a null check.
                row.url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                row.path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                row.size = if (!cursor.isNull(sizeIndex)) cursor.getInt(sizeIndex) else null
                row.id = cursor.getInt(idIndex)
                rows.add(row)
            }
            rows
        } finally {
            cursor.close()
            query.release()
        }
        // Only the first matching row is returned, or null when no row matches.
        return list.getOrNull(0)
    }

    fun getTotalSize(): Int {
        // An aggregate without GROUP BY always yields one row. On an empty table, the sum column
        // is NULL rather than the cursor being empty.
        val query = RoomSQLiteQuery.acquire("SELECT SUM(size) FROM TemporaryImageCacheMeta", 0)
        val database = this.view as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns at most 100 rows, lowest ids first.
     */
    fun getOldestBatch(): ArrayList<TemporaryImageCacheMetaRow> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TemporaryImageCacheMeta ORDER BY id LIMIT ?", 1)
        query.bindLong(1, 100)
        val database = this.view as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false)
        val list = try {
            val urlIndex = getColumnIndexOrThrow(cursor, "url")
            val pathIndex = getColumnIndexOrThrow(cursor, "path")
            val sizeIndex = getColumnIndexOrThrow(cursor, "size")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val rows = ArrayList<TemporaryImageCacheMetaRow>(cursor.count)
            while (cursor.moveToNext()) {
                val row = TemporaryImageCacheMetaRow()
                row.url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                row.path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                row.size = if (!cursor.isNull(sizeIndex)) cursor.getInt(sizeIndex) else null
                row.id = cursor.getInt(idIndex)
                rows.add(row)
            }
            rows
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }

    /**
     * Works only for the provider constructor, where each field holds a SupplierFactory.
     */
    override fun get(): Any {
        val context = (this.view as SupplierFactory).get() as Context?
        val databaseName = (this.expectedTag as SupplierFactory).get() as String?
        val schemaVersion = (this.id as SupplierFactory).get() as Int
        return SchemaManager(context, databaseName, schemaVersion)
    }

    override fun getRoot(): View {
        return this.view as ConstraintLayout
    }
}
