package system

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.ui.toppage.TopMainFragment
import app.webview.WebImageFragment
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.saveScreenshot
import titledetail.TitleDetailFragment

/** A link's VIEW intent opens MainActivity on the screen the link names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class DeepLinkTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun view(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Android hands the app's links to MainActivity (the manifest's filters).
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return intent
    }

    /** Past the first run's consents, a link starts MainActivity; the links after it reach the running one. */
    private fun start(link: String): ActivityController<MainActivity> {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, view(link)).setup()
    }

    private fun titlePage(main: MainActivity, id: Int) =
        AppStart.waitFor(main, TitleDetailFragment::class.java) { it.titleId == id && it.view != null && it.viewModel.primaryData.value != null }

    @Test
    fun linksOpenTheTitlePagesTheEventPageAndHome() {
        val link = start("magazinepocket://title?title_id=3")
        val main = link.get()
        titlePage(main, 3)
        saveScreenshot(main, "deeplink_title")
        // The launcher's media items.
        link.newIntent(view("magazinepocket://gentmtitle?title_id=2"))
        titlePage(main, 2)

        link.newIntent(view("magazinepocket://lounge/event?event_id=2"))
        val page = AppStart.waitFor(main, WebImageFragment::class.java) { it.binding != null && shadowOf(it.binding!!.webView as WebView).lastLoadedUrl != null }
        val url = shadowOf(page.binding!!.webView as WebView).lastLoadedUrl
        assertTrue(url, url.contains("/event/page?event_id=2"))

        // The reader site's other pages open home, with nothing above it.
        link.newIntent(view("https://app.reader.example/news"))
        AppStart.waitFor(main, TopMainFragment::class.java) { it.isResumed }
        assertEquals(listOf(TopMainFragment::class.java), main.supportFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun aLinkToTheShownTitleReusesItsPageAndOthersGoWhereTheirRuleSays() {
        // Blue Harbor: its page has a volumes tab.
        val link = start("magazinepocket://title?title_id=1")
        val main = link.get()
        val page = titlePage(main, 1)
        assertEquals(0, page.viewModel.pageIndexState.intValue)
        // A comic push's link (its type in transition_from_reservation_push_notification) to the volumes tab.
        link.newIntent(view("magazinepocket://title?t=1&tab_id=2&transition_from_reservation_push_notification=4"))
        AppStart.waitFor(main, TitleDetailFragment::class.java) { it.viewModel.pageIndexState.intValue == 1 }
        assertEquals(listOf(page), main.supportFragmentManager.fragments.filterIsInstance<TitleDetailFragment>())
        val launches = FirebaseAnalytics.getInstance(context).loggedEvents.filter { it.name == "mgev_0000_comic_push_launch_app" }
        assertEquals(listOf("4"), launches.map { it.params!!.get("comic_push_type").toString() })

        // The reader site's title pages are the app's.
        link.newIntent(view("https://app.reader.example/title/2"))
        titlePage(main, 2)

        // A title link without a usable id opens home.
        link.newIntent(view("magazinepocket://title?title_id=x"))
        AppStart.waitFor(main, TopMainFragment::class.java) { it.isResumed }

        // A web link opens in the app's web page; with a '#' before it, in the browser.
        MageApplication.instance.adTracker.openUrl(main, "https://example.org/help")
        AppStart.waitFor(main, WebImageFragment::class.java) { it.binding != null && shadowOf(it.binding!!.webView as WebView).lastLoadedUrl == "https://example.org/help" }
        MageApplication.instance.adTracker.openUrl(main, "#https://example.org/help")
        assertEquals(Uri.parse("https://example.org/help"), shadowOf(main).nextStartedActivity.data)
    }
}
