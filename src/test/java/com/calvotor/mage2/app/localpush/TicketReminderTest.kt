package com.calvotor.mage2.app.localpush

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.localpush.alarm.cancelAlarm
import com.facebook.appevents.i_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/** J30: the free-ticket reminder is an alarm; when it fires, LocalPushReceiver posts the notification that opens the title. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TicketReminderTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Test
    fun theReminderFiresAndPostsItsNotification() {
        AppStart.launch()
        val before = System.currentTimeMillis()
        i_2.v(7, "Blue Harbor", 0, 3600, context)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtTime - before in 3_600_000L..3_601_000L)

        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(7)!!
        assertEquals("Mage", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("A free ticket for Blue Harbor has recovered.", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(1, posted.number)
        assertEquals(Uri.parse("magazinepocket://title?title_id=7"), shadowOf(posted.contentIntent).savedIntent.data)
    }

    @Test
    fun switchingTheReminderOffCancelsItsAlarmByTheTitleId() {
        i_2.v(7, "Blue Harbor", 0, 3600, context)
        i_2.v(8, "Night Ferry", 2, 600, context)
        // The same title again replaces its alarm.
        i_2.v(7, "Blue Harbor", 0, 1800, context)
        assertEquals(2, alarms.scheduledAlarms.size)

        cancelAlarm(context, 7)
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals(8, shadowOf(alarms.scheduledAlarms.single().operation).requestCode)
        assertNull(shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(7))
    }
}
