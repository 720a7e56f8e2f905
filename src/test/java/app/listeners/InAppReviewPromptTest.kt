package app.listeners

import app.prefs.AppPreferences
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start queue's review step: a review asked within 30 days stops the step before it counts the days (LaterLaunchTest sees a third day in a row ask). */
@RunWith(RobolectricTestRunner::class)
class InAppReviewPromptTest {
    @Test
    fun aReviewAskedWithin30DaysStopsTheStepBeforeItCounts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val jst = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).apply { timeZone = TimeZone.getTimeZone("GMT+0900") }
        val yesterday = jst.format(Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))
        AppPreferences.lastLaunchAppDate = yesterday
        AppPreferences.consecutiveDays = 2
        AppPreferences.showInAppReviewDate = jst.format(Date(System.currentTimeMillis() - 29L * 24 * 60 * 60 * 1000))
        InAppReviewPrompt(activity).invoke()
        assertEquals(2, AppPreferences.consecutiveDays)
    }
}
