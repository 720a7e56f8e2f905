package start

import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import app.welcome2.WelcomeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/** J2: a first launch shows the welcome screen, whose start accepts both consents and lands on home; a later launch goes straight home. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FirstRunTest {
    @Test
    fun welcomeAcceptsBothConsentsThenALaterLaunchGoesStraightHome() {
        val first = AppStart.launch()
        AppStart.waitFor(first, WelcomeFragment::class.java)
        assertFalse(AppPreferences.topTutorialViewed)
        AppStart.start(first)
        AppStart.waitFor(first, TopMainFragment::class.java)
        assertTrue(AppPreferences.topTutorialViewed)

        // The stand-in now holds both consents for this user, so the welcome screen passes straight on.
        val later = AppStart.launch()
        AppStart.waitFor(later, TopMainFragment::class.java)
        assertTrue(later.supportFragmentManager.fragments.none { it is WelcomeFragment })
    }
}
