/*
 * Launches the app and draws the lottery three times through its home-tab banner, checking the
 * game page's start payload, the reward announcement and the refusal. openLottery scans the home
 * list row by row for the medium banner section, scrolls to the first banner whose URL scheme
 * starts with the gacha scheme, and clicks it. It then waits for a new GachaFragment whose web
 * view uses CampaignWebViewClient. followEndLink hands an end-link request straight to that
 * client. Announcements are counted by identity across the toast queue and the current toast, so
 * each toast counts once however its state changes.
 */
package app.gacha

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.gacha.ui.GachaFragment
import app.ui.compose.CampaignWebViewClient
import app.ui.toppage.TopMainFragment
import app.viewmodel.ToastViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import top.adapter.BannerPagerAdapter
import top.adapter.ImageViewHolder

/**
 * The lottery: the home tab's lottery banner opens the campaign's game page; the page's end
 * link finishes the draw and its reward is announced; the third draw of the day is refused (the
 * stand-in gives two a day) and only closes the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class LotteryTest {
    /**
     * Each of the ten rounds runs the paused main looper's tasks due within 50 ms and sleeps 20 ms
     * of real time, so work on other threads can post back. That gives about 500 ms of looper time
     * in all.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    /** Taps the lottery's banner in the home tab's medium banner row and waits for the game page to load. */
    private fun openLottery(main: MainActivity, previous: GachaFragment?): GachaFragment {
        // Waits until the home list has more than one item, so the row scan below has rows to
        // search.
        val home = AppStart.waitFor(main, TopMainFragment::class.java) { it.view != null && (it.recyclerView.adapter?.itemCount ?: 0) > 1 }
        var holder: ImageViewHolder? = null
        // Rows are scrolled in one at a time because a RecyclerView lays out only visible rows, so
        // the banner section's view exists only while its row is on screen. The loop stops at the
        // first row that holds the section.
        for (row in 0 until home.recyclerView.adapter!!.itemCount) {
            home.recyclerView.scrollToPosition(row)
            idle()
            val banners = findRecycler(home.recyclerView, R.id.medium_banner_section) ?: continue
            val adapter = banners.adapter as BannerPagerAdapter
            val index = adapter.items.indexOfFirst { it.urlScheme.startsWith("magazinepocket://gacha") }
            banners.scrollToPosition(index)
            idle()
            // The holder is cast to ImageViewHolder, whose image view receives the click below.
            holder = banners.findViewHolderForAdapterPosition(index) as ImageViewHolder
            break
        }
        // holder is still null if no row held the banner section, and the !! then fails the test.
        holder!!.image.performClick()
        // The previous fragment is excluded, so each draw waits for a freshly opened page rather
        // than matching the one left from the last draw.
        return AppStart.waitFor(main, GachaFragment::class.java) {
            it !== previous && it.binding != null && (it.binding!!.webView as WebView).webViewClient is CampaignWebViewClient
        }
    }

    private fun findRecycler(view: View, id: Int): RecyclerView? {
        // Depth-first search that returns the first view with the id, cast to RecyclerView, or
        // null when no descendant has it.
        if (view.id == id) return view as RecyclerView
        if (view is ViewGroup) for (i in 0 until view.childCount) findRecycler(view.getChildAt(i), id)?.let { return it }
        return null
    }

    /** The page's button follows the app's end link, as the stand-in's game page does. */
    private fun followEndLink(gacha: GachaFragment) {
        val webView = gacha.binding!!.webView as WebView
        // Built by hand as a main-frame GET with a user gesture and no redirect, so the client
        // treats it as a tap on the link.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("exampleapp://gacha_end.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the client handled the link itself instead of letting the web view load it.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request))
    }

    @Test
    fun twoDrawsAreAnnouncedAndTheThirdOnlyCloses() {
        val main = AppStart.launch()
        AppStart.start(main)
        val toasts = ViewModelProvider(main)[ToastViewModel::class.java]
        // Each toast counts once, whether it waits, shows or has gone (the host dismisses it).
        val seen = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        fun announced(): Int {
            seen.addAll(toasts.toastQueue)
            toasts.currentToast.value?.let { seen.add(it) }
            return seen.size
        }
        // Carries each draw's fragment into the next openLottery call, which waits for a different
        // instance.
        var gacha: GachaFragment? = null
        for (draw in 1..2) {
            gacha = openLottery(main, gacha)
            val webView = gacha.binding!!.webView as WebView
            val start = (webView.webViewClient as CampaignWebViewClient).payload as LotteryCampaignMinigameStartResponse
            // The web view must have loaded exactly the minigame URL that the start response
            // named.
            assertEquals(start.minigameUrl, shadowOf(webView).lastLoadedUrl)
            assertEquals(1, start.isSuccess)
            if (draw == 1) screenshot(main)
            followEndLink(gacha)
            // Polls up to 40 times and idles only while fewer than draw announcements have been
            // seen. For example, on draw 2 it stops as soon as a second toast is recorded.
            repeat(40) { if (announced() < draw) idle() }
            assertEquals(draw, announced())
            // The game page keeps the back key while it runs; the home tab leaves it.
            AppStart.tab(main, app.data.history.MainTab.TOP)
        }
        // The third opening passes the second draw's fragment, so it too waits for a new page.
        gacha = openLottery(main, gacha)
        val start = ((gacha.binding!!.webView as WebView).webViewClient as CampaignWebViewClient).payload as LotteryCampaignMinigameStartResponse
        // The third start response carries reward id 0. After its end link, no GachaFragment
        // remains and the count stays at 2.
        assertEquals(0, start.reward.id)
        followEndLink(gacha)
        idle()
        assertTrue(main.supportFragmentManager.fragments.none { it is GachaFragment })
        assertEquals(2, announced())
    }

    private fun screenshot(main: MainActivity) {
        val root = main.window.decorView
        // Each side is clamped to at least 1 because createBitmap throws on a zero width or
        // height, which a decor view not yet laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written beside the file named by the mage.screenshot property, or beside
        // target/start.png when that property is unset.
        File(System.getProperty("mage.screenshot", "target/start.png")).resolveSibling("lottery.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
