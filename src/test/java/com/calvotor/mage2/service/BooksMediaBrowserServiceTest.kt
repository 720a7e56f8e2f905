/*
 * Checks what BooksMediaBrowserService offers the media home launcher when it browses as that
 * launcher. The test stores two viewed episodes and binds a created service into the context's
 * shadow, so MediaBrowserCompat reaches that instance. It also maps the app's uid to the
 * launcher's package as well as its own. browse connects with one root hint set, subscribes to the
 * root it is given and polls until children arrive. The resumed hint yields the title read last,
 * and the recommendation hint yields the folder list.
 */
package com.calvotor.mage2.service

import android.app.Application
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import app.comic.ViewedEpisode
import app.database.DatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import java.time.Duration
import kotlin.concurrent.thread

/** The media home launcher browses the service: the title last read to continue, and the folders of the recommendations. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BooksMediaBrowserServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val launcherPackage = "com.google.android.apps.mediahome.launcher"

    /** Connects as the launcher with [hint] set, and returns the children of the root it is given. */
    private fun browse(hint: String): Pair<String, List<MediaBrowserCompat.MediaItem>> {
        // A context that reports the launcher's package name, so the connection appears to come
        // from the launcher.
        val launcher = object : ContextWrapper(context) { override fun getPackageName() = launcherPackage }
        val component = ComponentName(context, BooksMediaBrowserService::class.java)
        // The hint goes in as a true boolean in the root hints bundle; the service picks its root
        // id by which hint is set, as the two browses below show.
        val browser = MediaBrowserCompat(launcher, component, MediaBrowserCompat.ConnectionCallback(), Bundle().apply { putBoolean(hint, true) })
        browser.connect()
        // Idling lets the connection finish before browser.root is read for the subscription.
        shadowOf(Looper.getMainLooper()).idle()
        var children: List<MediaBrowserCompat.MediaItem>? = null
        browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) { children = items }
        })
        // Up to 200 rounds of advancing the looper by 50 ms and then sleeping 25 ms, until
        // onChildrenLoaded has stored the items; returns the root id with them.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            children?.let { return browser.root to it }
            Thread.sleep(25)
        }
        error("no children for ${browser.root}")
    }

    @Test
    fun theLauncherGetsTheTitleLastReadAndTheRecommendationFolders() {
        AppStart.launch()
        // The viewer records each episode read; the launcher is offered the title read last.
        thread {
            val history = DatabaseProvider.getPersistentDatabase(context).database.getPersistentMarkDao()
            // Title 1, read at 2,000, is later than title 2 at 1,000, so title 1 is the one the
            // launcher should receive.
            for ((title, episode, at) in listOf(Triple(2, 201, 1_000L), Triple(1, 101, 2_000L))) {
                history.insertViewedEpisode(ViewedEpisode().apply { titleId = title; episodeId = episode; lastReadTimeMills = at })
            }
        }.join()
        val service = Robolectric.buildService(BooksMediaBrowserService::class.java).create().get()
        // Registers the service's binder for bindService, so MediaBrowserCompat's connect reaches
        // this instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, BooksMediaBrowserService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)),
        )
        // The calling uid now owns both packages, so a check of the caller's package finds the
        // launcher.
        shadowOf(context.packageManager).setPackagesForUid(Process.myUid(), launcherPackage, context.packageName)

        val (resumed, items) = browse("mediahome_resumed_hints")
        assertEquals("resumed_root_id", resumed)
        val book = items.single().description
        assertEquals("Blue Harbor", book.title)
        assertEquals(Uri.parse("magazinepocket://gentmtitle?title_id=1"), book.mediaUri)

        val (recommended, folders) = browse("mediahome_recommendation_hints")
        assertEquals("recommendation_root_id", recommended)
        // The resumed root comes first, then the discover cluster, then four recommendation
        // clusters, in this order.
        assertEquals(
            listOf("resumed_root_id", "discover_cluster", "recommendation_cluster_1", "recommendation_cluster_2", "recommendation_cluster_3", "recommendation_cluster_4"),
            folders.map { it.mediaId },
        )
    }
}
