/*
 * Exposes book lists to the media home launcher as a media browser. Connections from any other
 * package are refused, and root hints pick either a resumed root or a recommendations root.
 * Children of those two roots load asynchronously from ComicLiveDataLoader and are handed,
 * together with the pending result, to loader observers tied to this service's lifecycle. The
 * discover cluster and each recommendation category are built synchronously from the discover and
 * recommendations fields. The service is its own LifecycleOwner, so every lifecycle callback
 * forwards to ServiceLifecycleDispatcher before calling super.
 */
package com.calvotor.mage2.service

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.media.MediaBrowserServiceCompat
import app.data.history.AdClick
import com.calvotor.mage2.generated.model.MediahomeDiscover
import com.calvotor.mage2.generated.model.MediahomeRecommendation
import app.ui.support.observeLiveData
import app.mediabrowser.ContinueReadingLoader
import app.mediabrowser.DispatchLambda
import app.mediabrowser.RootChildrenLoader
import app.repository.ComicLiveDataLoader
import app.session.BookItemBuilder
import app.ads2.createUnsafeLazy

class BooksMediaBrowserService : MediaBrowserServiceCompat(), LifecycleOwner {

    /**
     * Supplies Lifecycle events for this service; each onServicePreSuper* call has to come before
     * the matching super call, as in the overrides below.
     */
    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)

    private val bookDao: Lazy<ComicLiveDataLoader> = createUnsafeLazy { ComicLiveDataLoader() }
    /**
     * Created on first use through DispatchLambda(this, 0); only its "UserID" int is read, and
     * that falls back to 0 when absent.
     */
    private val preferences: Lazy<SharedPreferences> =
        createUnsafeLazy(DispatchLambda(this, 0) as () -> SharedPreferences)

    var repository: AdClick? = null
    /**
     * discover and recommendations are read only in onLoadChildren, and while either is null the
     * children it would supply come back as an empty list.
     */
    var discover: MediahomeDiscover? = null
    var recommendations: List<MediahomeRecommendation>? = null

    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle

    override fun onBind(intent: Intent?): IBinder? {
        lifecycleDispatcher.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()

        // Only the session token is needed; the session itself is released right away.
        MediaSessionCompat(this, "BooksMediaBrowserService").apply {
            setSessionToken(sessionToken)
            release()
        }
    }

    override fun onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleDispatcher.onServicePreSuperOnStart()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        // Only the media home launcher may browse this service.
        if (clientPackageName != MEDIA_HOME_PACKAGE_NAME) {
            return null
        }

        // The root hints decide which root is returned.
        if (rootHints != null &&
            rootHints.getBoolean(
                RESUMED_CLIENT_PACKAGE_HINTS_KEY,
                false
            )
        ) {
            // This check runs first, so hints with both flags set to true get the resumed root.
            return BrowserRoot(RESUMED_ROOT_ID, null)
        } else if (rootHints != null &&
            rootHints.getBoolean(
                RECOMMENDATIONS_CLIENT_PACKAGE_HINT_KEY,
                false
            )
        ) {
            return BrowserRoot(RECOMMENDATIONS_ROOT_ID, null)
        }

        // Null hints, or hints with neither flag set to true, also reject the connection.
        return null
    }

    companion object {
        fun buildBookUri(titleId: String) =
            "magazinepocket://gentmtitle?title_id=${titleId}".toUri()

        /**
         * Plain concatenation: category id 7 with RECOMMENDATIONS_CATEGORY_PREFIX gives
         * "recommendation_cluster_7", the parentId that onLoadChildren matches against.
         */
        fun prefixedId(prefix: String, id: String) = prefix + id

        private const val MEDIA_HOME_PACKAGE_NAME = "com.google.android.apps.mediahome.launcher"
        private const val RESUMED_CLIENT_PACKAGE_HINTS_KEY = "mediahome_resumed_hints"
        private const val RECOMMENDATIONS_CLIENT_PACKAGE_HINT_KEY = "mediahome_recommendation_hints"
        private const val RESUMED_ROOT_ID = "resumed_root_id"
        private const val RECOMMENDATIONS_ROOT_ID = "recommendation_root_id"
        private const val DISCOVER_CLUSTER = "discover_cluster"
        private const val RECOMMENDATIONS_CATEGORY_PREFIX = "recommendation_cluster_"
    }

    /**
     * The two roots load asynchronously, while the discover cluster and the recommendation
     * categories are built from fields in memory. Any other parentId gets an empty list. Every
     * path either sends a result once or hands result to an observer.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaItem>>
    ) {
        // Detaching first lets the two root branches return before their data arrives, because
        // MediaBrowserServiceCompat throws if onLoadChildren returns without detaching or sending.
        // The synchronous branches still complete the result with sendResult.
        result.detach()
        var mediaItems: List<MediaItem> = listOf()
        when (parentId) {
            RESUMED_ROOT_ID -> {
                // Passes the loaded LiveData, this service as owner, and result to
                // ContinueReadingLoader. The first launchLoad argument is 4 here and 1 in the
                // recommendations branch.
                bookDao.value.launchLoad(4, preferences.value.getInt("UserID", 0)).observeLiveData(
                    this,
                    ContinueReadingLoader(this, result)
                )
                return
            }

            RECOMMENDATIONS_ROOT_ID -> {
                bookDao.value.launchLoad(1, preferences.value.getInt("UserID", 0)).observeLiveData(
                    this,
                    RootChildrenLoader(this, result)
                )
                return
            }

            // A null discover or a null itemList leaves mediaItems empty, so an empty list is
            // still sent.
            DISCOVER_CLUSTER -> {
                discover?.itemList?.let { bookItems ->
                    mediaItems = bookItems.map { item ->
                        val sessionId = prefixedId("discover_book_item_", item.id)
                        val uri = buildBookUri(item.id)
                        val entry = BookItemBuilder().apply {
                            startTime = item.name
                            endTime = item.author
                            this.sessionId = sessionId
                            sourceInfo = item.bookCoverUrl.toUri()
                            interruptionCount = item.bookType
                            timerJob = uri
                        }.build()
                        val extras = entry.toBundle()
                        val description = MediaDescriptionCompat.Builder()
                            .setMediaId(entry.mediaId)
                            .setTitle(entry.title)
                            .setIconUri(entry.iconUri)
                            .setExtras(extras)
                            .setMediaUri(entry.mediaUri)
                            .build()
                        // The item is flagged playable rather than browsable, so clients treat it
                        // as a leaf instead of a folder to open.
                        MediaItem(description, MediaItem.FLAG_PLAYABLE)
                    }
                }
                result.sendResult(mediaItems.toMutableList())
                return
            }
        }

        // Falls back to the recommendation categories: the first category whose prefixed id equals
        // parentId answers, and a null itemList in that category yields an empty list. For
        // example, "recommendation_cluster_7" matches the category with id 7.
        recommendations?.forEach { category ->
            if (parentId == prefixedId(
                    RECOMMENDATIONS_CATEGORY_PREFIX,
                    category.id.toString()
                )
            ) {
                mediaItems = category.itemList?.map { item ->
                    val sessionId = prefixedId("recommendation_book_item_", item.id)
                    val uri = buildBookUri(item.id)
                    val entry = BookItemBuilder().apply {
                        startTime = item.name
                        endTime = item.author
                        this.sessionId = sessionId
                        interruptionCount = item.bookType
                        sourceInfo = item.bookCoverUrl.toUri()
                        timerJob = uri
                    }.build()
                    val extras = entry.toBundle()
                    val description = MediaDescriptionCompat.Builder()
                        .setMediaId(entry.mediaId)
                        .setTitle(entry.title)
                        .setIconUri(entry.iconUri)
                        .setExtras(extras)
                        .setMediaUri(entry.mediaUri)
                        .build()
                    MediaItem(description, MediaItem.FLAG_PLAYABLE)
                } ?: listOf()
                result.sendResult(mediaItems.toMutableList())
                return
            }
        }

        // Reached for unknown IDs or when recommendations is null; sending an empty list completes
        // the detached result.
        result.sendResult(mutableListOf())
    }
}
