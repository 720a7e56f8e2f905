/*
 * One test opens the terms page from the welcome screen of an app launched without AppStart.start,
 * then leaves it with back. ShadowWebView records the URL passed to the WebView instead of loading
 * it, so the test checks that recorded URL and the JavaScript setting.
 */
package discovery

import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.welcome2.WelcomeFragment
import app.webview.WebImageFragment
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
import testsupport.saveScreenshot

/** The welcome screen's terms link opens the in-app web page on the terms the stand-in serves; back leaves it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class WebPageTest {
    @Test
    fun theTermsLinkOpensTheTermsPage() {
        val main = AppStart.launch()
        // Waiting for a non-empty terms URL makes sure the tap happens after the welcome view
        // model holds it.
        val welcome = AppStart.waitFor(main, WelcomeFragment::class.java) {
            it.view != null && !it.viewModel.getTermsOfServiceUrl().isNullOrEmpty()
        }
        ComposeNodes.tap(welcome.requireView(), "Terms of use")
        val page = AppStart.waitFor(main, WebImageFragment::class.java) { it.view != null && it.binding != null }
        val web = page.binding!!.webView as WebView
        AppStart.waitFor(main, WebImageFragment::class.java) { shadowOf(web).lastLoadedUrl != null }
        saveScreenshot(main, "web_page")
        // The message shows the loaded URL if the suffix check fails.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/terms_of_service"))
        assertTrue(web.settings.javaScriptEnabled)

        main.onBackPressedDispatcher.onBackPressed()
        // Waits on any fragment; the real condition is that the activity's manager no longer holds
        // a WebImageFragment.
        AppStart.waitFor(main, Fragment::class.java) { main.supportFragmentManager.fragments.none { f -> f is WebImageFragment } }
    }
}
