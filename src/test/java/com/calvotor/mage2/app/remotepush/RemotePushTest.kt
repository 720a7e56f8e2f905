/*
 * Exercises the remote-push receiver under Robolectric by building the service, handing it c2dm
 * intents built from key/value extras and reading the posted notifications back from the
 * NotificationManager shadow. The first test checks that nothing posts without POST_NOTIFICATIONS.
 * It then checks that a message with a deeplink opens it through an ACTION_VIEW intent that
 * resolves to MainActivity, and that one without a deeplink names MainActivity directly. The
 * second test writes reservations into the Room database on a separate thread and checks that a
 * comic push posts one notification per started reservation. awaitNotifications polls because
 * those posts arrive asynchronously.
 */
package com.calvotor.mage2.app.remotepush

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.database.DatabaseProvider
import androidx.test.core.app.ApplicationProvider
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import kotlin.concurrent.thread

/** A pushed message posts its notification, whose tap opens the message's link, or the app when it has none. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RemotePushTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /** Hands the message (a Play services c2dm intent) to the service's handler, as its worker does. */
    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // A fresh service is built and created for each push and handleIntent is called directly,
        // so no delivery by Play services is needed.
        Robolectric.buildService(RemotePushReceiver::class.java).create().get().handleIntent(intent)
    }

    @Test
    fun aPushPostsItsNotificationThatOpensWhereItPoints() {
        AppStart.launch()
        // Without the notification permission nothing is posted.
        push("gcm.n.e" to "1", "gcm.n.title" to "Hidden", "category" to "news")
        assertEquals(0, notifications.size())

        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The two pushes differ in a deeplink against a category, and that difference decides what
        // the tap opens.
        push("gcm.n.e" to "1", "gcm.n.title" to "New episode", "gcm.n.body" to "Blue Harbor #12 is out", "deeplink" to "magazinepocket://title?title_id=7")
        push("gcm.n.e" to "1", "gcm.n.title" to "Maintenance", "gcm.n.body" to "Tonight from 2:00", "category" to "news")
        // allNotifications comes back in no order the test relies on; sorting on "title is not New
        // episode" puts false, the linked one, first, so the pair destructures in a known order.
        val (linked, plain) = notifications.allNotifications.sortedBy { it.extras.getString(Notification.EXTRA_TITLE) != "New episode" }
        assertEquals("Blue Harbor #12 is out", linked.extras.getString(Notification.EXTRA_TEXT))
        val linkTap = shadowOf(linked.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, linkTap.action)
        assertEquals(Uri.parse("magazinepocket://title?title_id=7"), linkTap.data)
        // The link is the app's own: its tap opens MainActivity, which routes it.
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(linkTap, 0)!!.activityInfo.name)

        assertEquals("Tonight from 2:00", plain.extras.getString(Notification.EXTRA_TEXT))
        val appTap = shadowOf(plain.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, appTap.component!!.className)
        assertNull(appTap.data)
        // FLAG_AUTO_CANCEL means the linked notification is removed once it is tapped.
        assertTrue(linked.flags and Notification.FLAG_AUTO_CANCEL != 0)
    }

    /** Stores a reservation of [titleId] whose volume has come out, as the reservation sync does. */
    private fun reserve(comicId: Int, titleId: Int) = thread {
        // Runs on its own thread and is joined before returning, so the row is stored before the
        // next push; the past start_date and is_notified 0 make a reservation that has started and
        // has not yet been shown.
        DatabaseProvider.getPersistentDatabase(context).database.openHelper.writableDatabase.execSQL(
            "INSERT INTO ComicReservation (comic_id, title_id, start_date, is_notified) VALUES (?, ?, '2000-01-01 00:00:00', 0)",
            arrayOf<Any>(comicId, titleId),
        )
    }.join()

    private fun awaitNotifications(count: Int): List<Notification> {
        // Up to 200 rounds of idling the main looper and then sleeping 25 ms, about 5 seconds of
        // sleep in all; returns every notification once at least count are posted, else fails with
        // the count reached.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (notifications.size() >= count) return notifications.allNotifications
            Thread.sleep(25)
        }
        error("${notifications.size()} notifications, not $count")
    }

    @Test
    fun aComicPushShowsEachStartedReservationOnce() {
        AppStart.launch()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The same push is sent both times; its subscribed list "1,2" covers both reserved titles.
        val comicPush = arrayOf("category" to "comic", "title_list_subscribed_second" to "1,2", "gcm.n.body" to "Your reserved volume is out")
        reserve(501, 2)
        push(*comicPush)
        // single() also fails if the first push posted more than one notification.
        val first = shadowOf(awaitNotifications(1).single().contentIntent).savedIntent.data!!
        assertEquals("2", first.getQueryParameter("title_id"))
        assertEquals("2", first.getQueryParameter("tab_id"))

        // The first reservation has been shown, so the next push shows only the new one.
        reserve(502, 1)
        push(*comicPush)
        val titles = awaitNotifications(2).map { shadowOf(it.contentIntent).savedIntent.data!!.getQueryParameter("title_id") }
        // Compared as sets, so the order the notifications come back in does not matter.
        assertEquals(setOf("1", "2"), titles.toSet())
    }
}
