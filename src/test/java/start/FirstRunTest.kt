package start

import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import app.webview.WebImageFragment
import app.welcome2.WelcomeFragment
import com.calvotor.mage2.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * A first launch shows the welcome screen; back from the terms page its link opens returns to it; its start
 * accepts both consents and lands on home; a later launch goes straight home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class FirstRunTest {
    @Test
    fun welcomeAcceptsBothConsentsThenALaterLaunchGoesStraightHome() {
        val first = AppStart.launch()
        val welcome = AppStart.waitFor(first, WelcomeFragment::class.java) { it.view != null }
        assertFalse(AppPreferences.topTutorialViewed)
        ComposeNodes.tap(welcome.requireView(), first.getString(R.string.term_of_use))
        AppStart.waitFor(first, WebImageFragment::class.java) { it.isResumed }
        first.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(first, WelcomeFragment::class.java) { it.isResumed }
        assertTrue(first.supportFragmentManager.fragments.none { it is TopMainFragment || it is WebImageFragment })
        saveScreenshot(first, "welcome_after_terms")
        AppStart.start(first)
        AppStart.waitFor(first, TopMainFragment::class.java)
        assertTrue(AppPreferences.topTutorialViewed)

        // The stand-in now holds both consents for this user, so the welcome screen passes straight on.
        val later = AppStart.launch()
        AppStart.waitFor(later, TopMainFragment::class.java)
        assertTrue(later.supportFragmentManager.fragments.none { it is WelcomeFragment })
    }
}
