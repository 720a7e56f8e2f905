package app.listeners

import app.prefs.AppPreferences
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start queue's review step: a third launch day in a row asks for a review, unless one was asked within 30 days. */
@RunWith(RobolectricTestRunner::class)
class InAppReviewPromptTest {
    @Test
    fun thirdDayInARowAsksAndTheNext30DaysDoNot() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val jst = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).apply { timeZone = TimeZone.getTimeZone("GMT+0900") }
        val yesterday = jst.format(Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))
        AppPreferences.lastLaunchAppDate = yesterday
        AppPreferences.consecutiveDays = 2
        InAppReviewPrompt(activity).invoke()
        assertEquals(3, AppPreferences.consecutiveDays)
        assertTrue(AppPreferences.showInAppReviewDate.isNotEmpty())

        // The review just asked for stops the step before it counts the days.
        AppPreferences.lastLaunchAppDate = yesterday
        InAppReviewPrompt(activity).invoke()
        assertEquals(3, AppPreferences.consecutiveDays)
    }
}
