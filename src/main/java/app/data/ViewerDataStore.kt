/*
 * Backs several unrelated roles with one class whose five untyped fields are filled differently by
 * each constructor. The roles are a Room data-access object for the TitleTicketStatus table, a
 * timed-text cue track built from a parsed node tree, a holder of a generated key used for
 * encryption, a source of bid-token data from an i_2 session, and a view binding. Every method
 * casts fields to the types its own constructor stored, so calling it on an instance built by
 * another constructor fails with a cast or null error. The database methods pair with the
 * PersistentDatabase constructor, and the cue methods with the TextNode one. The two encryption
 * methods pair with the Int one, provideDataForBidToken with the AppScope one, and getRoot with
 * the five-value one.
 */
package app.data

import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.viewbinding.ViewBinding
import captions.Caption
import captions.CaptionBuilder
import captions.CueTrack
import app.comic.ComicRecord
import common.LazyValue
import converters.DateConverter
import com.google.protobuf.Internal
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.i_2
import com.moloco.sdk.internal.services.bidtoken.providers.p_2
import com.moloco.sdk.internal.services.encryption.a_2
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.model.sqlite.database.transfer.PersistentDatabase
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout
import enums.EnumLookup
import functions.Initializer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import scope.AppScope
import search.ArraySearch
import support.LazyFactory
import timedtext.RemovedTextSpan
import timedtext.TextNode
import timedtext.TextRegion
import app.data.history.ZenteTixData
import viewer.FavoriteStatus

class ViewerDataStore : CueTrack, ViewBinding, TitleTicketStatusDao {
    @JvmField
    val database: Any?
    @JvmField
    val index: Any?
    @JvmField
    val dataSource: Any?
    @JvmField
    val cache: Any?
    @JvmField
    var statement: Any? = null

    /**
     * Stores the five values unchanged. getRoot only works on these instances when database is a
     * CommonViewerItemLayout.
     */
    constructor(database: Any?, index: Any?, dataSource: Any?, cache: Any?, statement: Any?) {
        this.database = database; this.index = index; this.dataSource = dataSource; this.cache = cache; this.statement = statement
    }

    /**
     * Sets up the encryption role. database and index feed encryptSecretKey, dataSource and
     * statement feed encrypt, and cache holds the generated key.
     */
    constructor(kind: Int) {
        when (kind) {
            else -> {
                database = LazyFactory.create(a_2.h)
                index = LazyFactory.create(a_2.i)
                val keyAlgorithm = LazyFactory.create(a_2.f)
                dataSource = LazyFactory.create(a_2.g)
                // The key algorithm name is read from the same lazy value here and again for
                // SecretKeySpec, so generator and key spec agree. An unknown name throws
                // NoSuchAlgorithmException out of the constructor.
                val instance = KeyGenerator.getInstance(keyAlgorithm.value as String)
                instance.init(256) // Key Size being 256
                val byteArray: ByteArray = instance.generateKey().encoded
                // cache keeps the generated bytes wrapped as a key. encryptSecretKey exports
                // exactly these bytes and encrypt uses them, so both must be called on this one
                // instance.
                cache = SecretKeySpec(byteArray, keyAlgorithm.value as String)
                statement = LazyFactory.create(a_2.j)
            }
        }
    }

    /**
     * Sets up the bid-token role. statement keeps its null default, and cache starts as an empty
     * thread-safe set that keeps insertion order.
     */
    constructor(appScope: AppScope, context: Context, ilrdSource: i_2, adapter: Internal.ListAdapter<*, *>) {
        database = appScope; index = ilrdSource
        dataSource = LazyFactory.create(Initializer(adapter, context, this, 9))
        cache = Collections.synchronizedSet(LinkedHashSet<Any?>())
    }

    /**
     * Sets up the Room role. index holds the adapter made with 0, which insert uses. dataSource
     * holds the one made with 1, which updateAll uses. statement holds the delete statement for
     * deleteAll.
     */
    constructor(persistentDatabase: PersistentDatabase) { cache = DateConverter(); database = persistentDatabase; index = PersistentTicketStatusInsertAdapter(this, persistentDatabase, 0); dataSource = PersistentTicketStatusInsertAdapter(this, persistentDatabase, 1); statement = DeleteTicketStatement(persistentDatabase, 1) }

    /**
     * Sets up the cue-track role. database is the root node, cache the region map, and statement
     * the image map that cuesAt reads by image key. dataSource is a read-only view of map.
     */
    constructor(root: TextNode, map: HashMap<*, *>, regionMap: HashMap<*, *>, imageMap: HashMap<*, *>) {
        database = root; cache = regionMap; statement = imageMap
        dataSource = Collections.unmodifiableMap(map)
        // TreeSet sorts the collected times ascending and drops duplicates, so index becomes a
        // sorted array of distinct times. For example, collected times 500, 0, 500 give [0, 500].
        val set = TreeSet<Long>()
        root.collectEventTimes(set, false)
        val ls = LongArray(set.size)
        var i = 0
        val iterator = set.iterator()
        while (iterator.hasNext()) { ls[i++] = iterator.next() }
        index = ls
    }

    /**
     * A search result at or past the end of the array becomes -1, meaning no index can be
     * returned. With three stored times, a result of 3 returns -1.
     */
    override fun nextEventIndex(l: Long): Int {
        val times = index as LongArray
        val found = ArraySearch.ceilIndex(times, l, false)
        return if (found >= times.size) -1 else found
    }

    /**
     * b() and c() run before the try, and s() runs only after F() returns. l() and releasing the
     * shared statement run in finally, so the statement is handed back even when F() throws.
     */
    override fun deleteAll() {
        val roomDatabase = database as RoomDatabase
        roomDatabase.b()
        val deleteStatement: SharedSQLiteStatement = statement as DeleteTicketStatement
        val stmt: SupportSQLiteStatement = deleteStatement.a()
        roomDatabase.c()
        try {
            stmt.F()
            roomDatabase.s()
        } finally {
            roomDatabase.l()
            deleteStatement.release(stmt)
        }
    }

    /**
     * Maps every row with the given title id into a ComicRecord; no match gives an empty list. The
     * same column mapping is repeated in getAll, so a column change must be made in both.
     */
    override fun findByTitleId(titleId: Int): ArrayList<ComicRecord> {
        val l = 1
        val sql = "SELECT * FROM TitleTicketStatus WHERE title_id = ?"
        val _statement = RoomSQLiteQuery.acquire(sql, l)
        var _argIndex = 1
        // The single ? in the query is matched by argument index 1, with the id widened to Long.
        _statement.k(_argIndex, titleId.toLong())
        (database as RoomDatabase).b()
        val _cursor = query(database as RoomDatabase, _statement, false)
        try {
            // Column positions are looked up once by name before the loop. A missing column throws
            // before any row is read.
            val bridgeIdentifier = getColumnIndexOrThrow(_cursor, "title_id")
            val bridgeName = getColumnIndexOrThrow(_cursor, "ticket_count")
            val bridgeUid = getColumnIndexOrThrow(_cursor, "ticket_type")
            val bridgeDeviceVersion = getColumnIndexOrThrow(_cursor, "last_show_date")
            val bridgeNoVersion = getColumnIndexOrThrow(_cursor, "last_used_date")
            val bridgeMinVersion = getColumnIndexOrThrow(_cursor, "local_notificate_status")
            val bridgeScheme = getColumnIndexOrThrow(_cursor, "id")
            val result = ArrayList<ComicRecord>(_cursor.count)
            while (_cursor.moveToNext()) {
                val item = ComicRecord()
                item.titleId = if (_cursor.isNull(bridgeIdentifier)) null else _cursor.getInt(bridgeIdentifier)
                item.ticketCount = if (_cursor.isNull(bridgeName)) null else _cursor.getInt(bridgeName)
                item.ticketType = if (_cursor.isNull(bridgeUid)) null else _cursor.getInt(bridgeUid)

                // Dates are stored as text and converted by DateConverter.parseDate, which is
                // passed null for a NULL column.
                val tmpString = if (_cursor.isNull(bridgeDeviceVersion)) null else _cursor.getString(bridgeDeviceVersion)
                item.lastShowDate = DateConverter.parseDate(tmpString)

                val tmpString_1 = if (_cursor.isNull(bridgeNoVersion)) null else _cursor.getString(bridgeNoVersion)
                item.lastUsedDate = DateConverter.parseDate(tmpString_1)
                item.localNotificateStatus = if (_cursor.isNull(bridgeMinVersion)) null else _cursor.getInt(bridgeMinVersion)
                // Unlike the other columns, id is read without a NULL check.
                val tmpId = _cursor.getInt(bridgeScheme)
                item.id = tmpId
                result.add(item)
            }
            return result
        } finally {
            // Closing the cursor and calling d() on the query in finally happens on both normal
            // return and exception.
            _cursor.close()
            _statement.d()
        }
    }

    /**
     * Hands the whole list to the adapter made with 1 in one call, between c() and s(). l() sits
     * in finally, so it runs even if the adapter throws.
     */
    override fun updateAll(p: List<ComicRecord>) {
        (database as RoomDatabase).b()
        (database as RoomDatabase).c()
        try {
            (dataSource as PersistentTicketStatusInsertAdapter).e(p)
            (database as RoomDatabase).s()
        } finally {
            (database as RoomDatabase).l()
        }
    }

    /**
     * Same bracketing as updateAll, but for a single record and through the adapter made with 0.
     */
    override fun insert(p: ComicRecord) {
        (database as RoomDatabase).b()
        (database as RoomDatabase).c()
        try {
            (index as PersistentTicketStatusInsertAdapter).f(p)
            (database as RoomDatabase).s()
        } finally {
            (database as RoomDatabase).l()
        }
    }

    /**
     * Same row mapping as findByTitleId without a filter, so the query is acquired with zero
     * arguments.
     */
    override fun getAll(): ArrayList<ComicRecord> {
        val sql = "SELECT * FROM TitleTicketStatus"
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        (database as RoomDatabase).b()
        val _cursor = query(database as RoomDatabase, _statement, false)
        try {
            val bridgeIdentifier = getColumnIndexOrThrow(_cursor, "title_id")
            val bridgeName = getColumnIndexOrThrow(_cursor, "ticket_count")
            val bridgeUid = getColumnIndexOrThrow(_cursor, "ticket_type")
            val bridgeDeviceVersion = getColumnIndexOrThrow(_cursor, "last_show_date")
            val bridgeNoVersion = getColumnIndexOrThrow(_cursor, "last_used_date")
            val bridgeMinVersion = getColumnIndexOrThrow(_cursor, "local_notificate_status")
            val bridgeScheme = getColumnIndexOrThrow(_cursor, "id")
            val result = ArrayList<ComicRecord>(_cursor.count)
            while (_cursor.moveToNext()) {
                val item = ComicRecord()
                item.titleId = if (_cursor.isNull(bridgeIdentifier)) null else _cursor.getInt(bridgeIdentifier)
                item.ticketCount = if (_cursor.isNull(bridgeName)) null else _cursor.getInt(bridgeName)
                item.ticketType = if (_cursor.isNull(bridgeUid)) null else _cursor.getInt(bridgeUid)

                val tmpString = if (_cursor.isNull(bridgeDeviceVersion)) null else _cursor.getString(bridgeDeviceVersion)
                item.lastShowDate = DateConverter.parseDate(tmpString)

                val tmpString_1 = if (_cursor.isNull(bridgeNoVersion)) null else _cursor.getString(bridgeNoVersion)
                item.lastUsedDate = DateConverter.parseDate(tmpString_1)
                item.localNotificateStatus = if (_cursor.isNull(bridgeMinVersion)) null else _cursor.getInt(bridgeMinVersion)
                val tmpId = _cursor.getInt(bridgeScheme)
                item.id = tmpId
                result.add(item)
            }
            return result
        } finally {
            _cursor.close()
            _statement.d()
        }
    }

    /**
     * Works only on instances from the five-value constructor that were given a
     * CommonViewerItemLayout as database.
     */
    override fun getRoot(): View {
        return database as CommonViewerItemLayout
    }

    /**
     * Returns the sorted distinct time at the given position. A position outside 0 until
     * eventTimeCount() throws.
     */
    override fun eventTimeAt(index: Int): Long {
        return (this.index as LongArray)[index]
    }

    override fun eventTimeCount(): Int {
        return (index as LongArray).size
    }

    /**
     * Builds the captions for time i. Image captions come first, in the order collectImageRefs
     * listed them. Text captions follow, one per region id, in the sorted key order of the
     * TreeMap.
     */
    override fun cuesAt(i: Long): List<Caption> {
        val root = database as TextNode
        val list = ArrayList<Pair<String, String>>()
        // Each collected pair holds a region id first and an image key second; the image loop
        // below looks up both.
        root.collectImageRefs(i, root.rootRegionId, list)
        val composer = TreeMap<String, CaptionBuilder>()
        root.collectText(i, false, root.rootRegionId, composer)
        val regions = cache as Map<Any?, Any?>
        // Runs after collectText, so it receives the builders that call put into composer, along
        // with the read-only map and the region map.
        root.applyStyles(i, dataSource as Map<Any?, Any?>, regions, root.rootRegionId, composer)
        val listCanvasObjects = ArrayList<Caption>()
        for (objects in list) {
            // Image entries without decoded data are skipped.
            val str = objects.second
            val obj: Any? = (statement as Map<Any?, Any?>)[str]
            val tile = if (obj != null) obj as String else continue
            val bytes = Base64.decode(tile, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Every region id referenced here must be in the region map; a missing entry makes the
            // cast fail.
            val region = regions[objects.first] as TextRegion
            val caption = Caption(null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0, Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216, region.verticalType, 0.0F)
            listCanvasObjects.add(caption)
        }
        for (entry in composer.entries) {
            val textRegion = regions[entry.key] as TextRegion
            val item = entry.value
            // Remove deleted spans and collapse redundant whitespace.
            val spannableStringBuilder = item.text as SpannableStringBuilder
            val clazz = RemovedTextSpan::class.java
            // The whole range of each span marking removed text is replaced with an empty string,
            // so that text never reaches the caption.
            for (obj in spannableStringBuilder.getSpans(0, spannableStringBuilder.length, clazz)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(obj), spannableStringBuilder.getSpanEnd(obj), "")
            }
            // Collapses each run of spaces to one. For 'a   b', index 1 finds end 4 and len 2, and
            // delete(1, 3) leaves 'a b'.
            var spaceIndex = 0
            while (spaceIndex < spannableStringBuilder.length) {
                if (spannableStringBuilder[spaceIndex] == ' ') {
                    var end = spaceIndex + 1
                    while (end < spannableStringBuilder.length && spannableStringBuilder[end] == ' ') {
                        end++
                    }
                    val len = end - spaceIndex - 1
                    if (len > 0) {
                        spannableStringBuilder.delete(spaceIndex, len + spaceIndex)
                    }
                }
                spaceIndex++
            }
            // The steps from here trim spaces around line ends. Tracing ' a  \n b ': the collapse
            // loop gives ' a \n b ', this step gives 'a \n b ', the newline step gives 'a \nb ',
            // the trailing-space step gives 'a \nb ', and the space-before-newline step gives
            // 'a\nb'.
            if (spannableStringBuilder.length > 0 && spannableStringBuilder[0] == ' ') {
                spannableStringBuilder.delete(0, 1)
            }
            var newlineIndex = 0
            while (newlineIndex < spannableStringBuilder.length - 1) {
                if (spannableStringBuilder[newlineIndex] == '\n' && spannableStringBuilder[newlineIndex + 1] == ' ') {
                    spannableStringBuilder.delete(newlineIndex + 1, newlineIndex + 2)
                }
                newlineIndex++
            }
            if (spannableStringBuilder.length > 0 && spannableStringBuilder[spannableStringBuilder.length - 1] == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length - 1, spannableStringBuilder.length)
            }
            var trailingIndex = 0
            while (trailingIndex < spannableStringBuilder.length - 1) {
                if (spannableStringBuilder[trailingIndex] == ' ' && spannableStringBuilder[trailingIndex + 1] == '\n') {
                    spannableStringBuilder.delete(trailingIndex, trailingIndex + 1)
                }
                trailingIndex++
            }
            if (spannableStringBuilder.length > 0 && spannableStringBuilder[spannableStringBuilder.length - 1] == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length - 1, spannableStringBuilder.length)
            }
            // Placement and size are copied from the caption's region onto the builder before
            // build(), so each text caption is laid out by its region.
            item.line = textRegion.line
            item.lineType = textRegion.lineType
            item.lineAnchor = textRegion.lineAnchor
            item.position = textRegion.position
            item.size = textRegion.width
            item.textSizeType = textRegion.textSizeType
            item.textSize = textRegion.textSize
            item.verticalType = textRegion.verticalType
            listCanvasObjects.add(item.build())
        }
        return listCanvasObjects
    }

    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * Needs the Int constructor. It decodes the Base64 string as an X.509 encoded public key,
     * built with the algorithm named by database. It then encrypts the raw bytes of the key in
     * cache with the transformation named by index and returns the ciphertext.
     */
    fun encryptSecretKey(rsaPublicKey: String): ByteArray {
        val key = cache as SecretKeySpec
        val instance = Cipher.getInstance((index as LazyValue).value as String)
        val publicBytes = Base64.decode(rsaPublicKey, 0)
        val keySpec = X509EncodedKeySpec(publicBytes)
        val keyFactory = KeyFactory.getInstance((database as LazyValue).value as String)
        val pubKey: PublicKey = keyFactory.generatePublic(keySpec)
        instance.init(1, pubKey)
        return instance.doFinal(key.encoded)
    }

    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * Needs the Int constructor. It uses the key in cache, the transformation named by dataSource
     * and the IV held by statement. A new Cipher is obtained on each call, so calls share no
     * cipher state.
     */
    fun encrypt(src: ByteArray): ByteArray {
        val instance = Cipher.getInstance((dataSource as LazyValue).value as String)
        instance.init(1, cache as SecretKeySpec, (statement as LazyValue).value as IvParameterSpec) // 1 = encrypt mode
        return instance.doFinal(src)
    }

    /**
     * Needs the AppScope constructor. It returns null and logs a warning when the i_2 object has
     * no q value after the locked calls.
     */
    fun provideDataForBidToken(): p_2? {
        val ilrd = index as i_2
        var providerData: p_2? = null
        // The three calls run while holding the lock on the i_2 object itself, so they cannot
        // interleave with other code that locks that object. q is read only after the lock is
        // released.
        synchronized(ilrd) {
            ilrd.c()
            val session = com.moloco.sdk.internal.ilrd.g(ilrd, null)
            ilrd.m.a(ilrd.d, session)
        }
        val q = ilrd.q
        if (q != null) {
            val sessionData = q.c()
            val lazy = q.d as LazyValue
            val str = lazy.value as String
            val sessionLength = q.d()
            val publicKey = sessionData.e
            val privateKey = sessionData.f
            val s_self = sessionData.a
            val io_id = sessionData.b
            val os = sessionData.c
            val os_version = sessionData.d
            // Argument order is the lazy string, then q.d(), then the sessionData fields a, b, c
            // and d, followed by e and f.
            providerData = p_2(str, sessionLength, s_self, io_id, os, os_version, publicKey, privateKey)
        } else {
            MolocoLogger.warn(
                "IlrdService",
                "provideDataForBidToken() Session is null"
            )
        }
        return providerData
    }
}
