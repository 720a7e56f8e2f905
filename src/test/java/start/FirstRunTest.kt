/*
 * Walks the first-launch path. The welcome screen shows first, and its terms link opens a web page
 * whose back returns to it. Its start leads to the home screen and sets topTutorialViewed. A
 * relaunch must then skip the welcome screen. An activity-lifecycle hook, added only after the
 * first activity exists, counts each TopMainFragment that later MainActivity instances create, so
 * the relaunch must make exactly one.
 */
package start

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import app.webview.WebImageFragment
import app.welcome2.WelcomeFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.Assert.assertEquals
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
 * accepts both consents and lands on home; a later launch goes straight home, making the home screen once.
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
        // The link is found by its string resource text, so it follows the current locale's
        // term_of_use value.
        ComposeNodes.tap(welcome.requireView(), first.getString(R.string.term_of_use))
        AppStart.waitFor(first, WebImageFragment::class.java) { it.isResumed }
        first.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(first, WelcomeFragment::class.java) { it.isResumed }
        // Back must only pop the terms page, not carry the flow on to home.
        assertTrue(first.supportFragmentManager.fragments.none { it is TopMainFragment || it is WebImageFragment })
        saveScreenshot(first, "welcome_after_terms")
        AppStart.start(first)
        AppStart.waitFor(first, TopMainFragment::class.java)
        // The flag was false before the start, so passing the welcome screen set it.
        assertTrue(AppPreferences.topTutorialViewed)

        // The stand-in now holds both consents for this user, so the welcome screen passes straight on,
        // making the home screen once.
        val homes = ArrayList<Fragment>()
        // Registered after the first launch, so only activities created from here on are watched
        // and the first activity's home screen isn't counted.
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Hooking fragment callbacks at activity creation catches fragments made from then on;
            // false leaves out child fragment managers.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? MainActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                        if (f is TopMainFragment) homes.add(f)
                    }
                }, false)
            }
            // The remaining callbacks are needed by the interface and do nothing.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val later = AppStart.launch()
        AppStart.waitFor(later, TopMainFragment::class.java)
        assertTrue(later.supportFragmentManager.fragments.none { it is WelcomeFragment })
        // A count of 1 shows the home screen was made once, not again after the welcome screen
        // passed on.
        assertEquals(1, homes.size)
    }
}
