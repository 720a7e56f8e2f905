/*
 * Covers three unrelated jobs, chosen by constructor: tracking an ad video view, supplying a
 * SchemaManager, and building a settings URL from session data. The view form tags the view under
 * key Int.MAX_VALUE and keeps only a weak reference. getVisibility and isTagMatching later use
 * that reference to check that the same view still carries the tag before reporting whether it is
 * shown and where. get combines three suppliers, and buildSettingsUrl reads the app id and version
 * fields of an instance built from session data.
 */
package app.data

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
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
 * instance built by the constructor that fills them the way it expects (the comment tab's view
 * binding moved out as app.comment.CommentListSecondaryBinding).
 */
class TemporaryImageCacheDao :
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
        // Writing the tag here lets isTagMatching detect when the view has since been given
        // another tag; a null view is left untagged, and the reference then holds null.
        view?.setTag(Int.MAX_VALUE, expectedTag)
        this.view = WeakReference(view)
        this.expectedTag = expectedTag
        this.id = id
    }

    constructor(contextProvider: InstanceProvider?) {
        val databaseNameProvider = StoreDefaults.databaseName
        val schemaVersionProvider = StoreDefaults.schemaVersion
        this.view = contextProvider
        this.expectedTag = databaseNameProvider
        this.id = schemaVersionProvider
    }

    constructor(sessionData: SessionData?, context: CoroutineContext?) {
        this.view = sessionData
        this.expectedTag = context
        // id carries the host string that buildSettingsUrl uses as the URL authority.
        this.id = DEFAULT_HOST
    }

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
            // Appends the app id and a settings segment after the fixed path, then adds build and
            // display version as query parameters, which Uri.Builder encodes.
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
        val reference = this.view as WeakReference<*>
        var visibility = 0
        try {
            val current = reference.get() as View?
            if (current != null && isTagMatching()) {
                if (current.isShown) {
                    val shown = reference.get() as View?
                    if (shown != null) {
                        val location = IntArray(2)
                        shown.getLocationInWindow(location)
                        val rect = Rect()
                        shown.getWindowVisibleDisplayFrame(rect)
                        // Rect.contains is half-open, so with a frame from 0,0 to 1080,1920 a
                        // corner at x 1080 or y 1920 counts as outside and gives 0.
                        visibility = if (rect.contains(location[0], location[1])) 1 else 0
                    }
                    // If the view was collected between the two reads, visibility is still 0 here
                    // and becomes 2.
                    visibility = if (visibility != 0) 3 else 2
                } else {
                    visibility = 1
                }
            }
        } catch (e: Exception) {
        }
        // Any exception, such as a failed cast of view, is swallowed, and the value reached so far
        // is returned; that is 0 if the exception came before the first assignment.
        return visibility
    }

    fun isTagMatching(): Boolean {
        val current = (this.view as WeakReference<*>).get() as View?
        if (current != null) {
            // TextUtils.equals treats two nulls as equal, so an untagged view matches a null
            // expected tag.
            return TextUtils.equals(current.getTag(Int.MAX_VALUE)?.toString(), this.expectedTag as String?)
        }
        // Reached only once the view is gone, and the result then depends solely on whether id is
        // set.
        return (this.id as AdCallbackRouter?) != null
    }

    override fun get(): Any {
        val context = (this.view as SupplierFactory).get() as Context?
        val databaseName = (this.expectedTag as SupplierFactory).get() as String?
        val schemaVersion = (this.id as SupplierFactory).get() as Int
        return SchemaManager(context, databaseName, schemaVersion)
    }
}
