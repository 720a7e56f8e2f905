/*
 * Drives the app under Robolectric, with a paused main looper, to check the free-ticket reminder
 * from the screen down to the alarm. The first test opens a title from home and waits until the
 * title page has stored the title's ticket count in the Room database. It then reads an episode,
 * checks the alarm that is left scheduled, fires it through the AlarmManager shadow and inspects
 * the notification that follows. The second test calls FreeTicketReminder.schedule and cancelAlarm
 * directly and counts the shadow's alarms. Both tests share the context and the alarm shadow held
 * as fields.
 */
package com.calvotor.mage2.app.localpush

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.room.RoomDatabase
import app.database.DatabaseProvider
import app.dialog.FilterFragment
import app.localpush.alarm.cancelAlarm
import app.ui.viewer.BaseViewerFragment
import com.facebook.appevents.FreeTicketReminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import title.TitlePages

/**
 * Reading a title's episode with its ticket from the title page sets the free-ticket reminder,
 * an alarm; when it fires, LocalPushReceiver posts the notification that opens the title.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class TicketReminderTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Robolectric's shadow records alarms set through the real AlarmManager, so the tests can peek
     * at, fire and count them without waiting for real time.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Test
    fun readingATicketEpisodeSetsTheReminderThatPostsItsNotification() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Paper Hearts")
        // The title page saves the title's ticket record (its one ticket) before the episode is read.
        val db = DatabaseProvider.getPersistentDatabase(context).database as RoomDatabase
        // Raw SQL on the title's row; it yields null while no row exists, so the wait below can
        // tell a record not yet saved apart from a stored count.
        fun storedTickets(): Int? = db.query("SELECT ticket_count FROM TitleTicketStatus WHERE title_id = 2", null).use { if (it.moveToFirst()) it.getInt(0) else null }
        // The record is written asynchronously, so the looper is driven until the row holds 1
        // before the episode is opened.
        TitlePages.idleUntil { storedTickets() == 1 }
        assertEquals(1, storedTickets())

        // Taken before the tap, so the measured delay starts no later than the moment the app
        // schedules from.
        val before = System.currentTimeMillis()
        ComposeNodes.tap(page.requireView(), "Price War")
        AppStart.waitFor(main, FilterFragment::class.java) { it.dialog?.isShowing == true }.binding!!.readFreelyButton.performClick()
        AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null }
        TitlePages.idleUntil { alarms.peekNextScheduledAlarm() != null }
        // The title's ticket recovers 23 hours after its use (the stand-in's recover_second).
        val alarm = alarms.peekNextScheduledAlarm()!!
        // 23 hours is 82,800,000 ms; the upper bound adds 60,000 ms, one minute of slack for the
        // time between reading the clock here and the app scheduling the alarm.
        assertTrue(alarm.triggerAtTime - before in 82_800_000L..82_860_000L)

        // Firing sends the alarm's PendingIntent; the paused main looper must then be idled so the
        // receiver's work and the notification post actually run.
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()

        // The notification is looked up by id 2, the same number as title_id 2 in the query above
        // and in the deep link below.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(2)!!
        assertEquals("Mage", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("A free ticket for Paper Hearts has recovered.", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(1, posted.number)
        // The content intent's saved Intent carries the title's deep link as its data, so a tap
        // opens that title.
        assertEquals(Uri.parse("magazinepocket://title?title_id=2"), shadowOf(posted.contentIntent).savedIntent.data)
    }

    @Test
    fun switchingTheReminderOffCancelsItsAlarmByTheTitleId() {
        FreeTicketReminder.schedule(7, "Blue Harbor", 0, 3600, context)
        FreeTicketReminder.schedule(8, "Night Ferry", 2, 600, context)
        // The same title again replaces its alarm.
        FreeTicketReminder.schedule(7, "Blue Harbor", 0, 1800, context)
        // Three schedule calls for two title ids leave two alarms, so repeating an id replaces
        // that title's alarm rather than adding one.
        assertEquals(2, alarms.scheduledAlarms.size)

        cancelAlarm(context, 7)
        assertEquals(1, alarms.scheduledAlarms.size)
        // The remaining alarm's PendingIntent has request code 8, its title id, which is how
        // cancelling by 7 picks out only title 7's alarm.
        assertEquals(8, shadowOf(alarms.scheduledAlarms.single().operation).requestCode)
        // Cancelling also leaves no notification under id 7.
        assertNull(shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(7))
    }
}
