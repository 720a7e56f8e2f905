package system

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.ui.toppage.TopMainFragment
import app.webview.WebImageFragment
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.saveScreenshot
import titledetail.TitleDetailFragment

/** J28: a link's VIEW intent opens MainActivity on the screen the link names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class DeepLinkTest {
    private fun open(link: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The link is the app's own: Android hands it to MainActivity.
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun linksOpenTheirScreens() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)

        val title = open("magazinepocket://title?title_id=3")
        val page = AppStart.waitFor(title, TitleDetailFragment::class.java) { it.view != null && it.viewModel.primaryData.value != null }
        assertEquals(3, page.titleId)
        println("title: " + title.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        saveScreenshot(title, "deeplink_title")

        val event = open("magazinepocket://lounge/event?event_id=2")
        val web = AppStart.waitFor(event, WebImageFragment::class.java) { it.binding != null && shadowOf(it.binding!!.webView as WebView).lastLoadedUrl != null }
        val url = shadowOf(web.binding!!.webView as WebView).lastLoadedUrl
        println("event: $url")
        assertTrue(url, url.contains("/event/page?event_id=2"))
        saveScreenshot(event, "deeplink_event")

        val home = open("https://app.reader.example/news/1")
        AppStart.waitFor(home, TopMainFragment::class.java)
        println("home: " + home.supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }
}
