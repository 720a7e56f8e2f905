/*
 * Buys issue 16 directly on StandInServer over HTTP, then drives the UI: the bookshelf's Purchased
 * page, the issue's page, and its Download button, with Wi-Fi set on the shadow
 * ConnectivityManager. Completion is judged by TaskQueue having nothing pending and by DetailQuery
 * finding rows in the parameters database. Reopening the page then checks that a fresh page reads
 * the saved state.
 */
package bookshelf

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.bookcase.BookcaseFragment
import app.bookshelf.PurchasedMagazineFragment
import app.data.history.MainTab
import app.database.DatabaseProvider
import app.prefs.AppPreferences
import app.repository.DetailQuery
import app.ui.toppage.TopMainFragment
import app.viewer.TaskQueue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.drawn
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot
import ui.extensions.AppUtils
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The bookshelf's bought-magazine page: an issue's download button saves the issue on the device (its
 * episodes with their viewer data, then the issue), over Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class MagazineDownloadTest {
    @Test
    fun anIssueDownloadsWithItsEpisodes() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        // The purchase is made before the bookcase tab opens, so that the Purchased list's first
        // load already includes it.
        val connection = URL("${StandInServer.start()}/magazine/paid?magazine_id=16&paid_point=10&user_id=${AppPreferences.userId}")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // Reading the body is what sends the POST and waits for the server's answer.
        connection.inputStream.bufferedReader().readText()

        AppStart.tab(main, MainTab.BOOKCASE)
        val tab = AppStart.waitFor(main, BookcaseFragment::class.java) { it.view != null }
        ComposeNodes.tap(tab.requireView(), "Purchased")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "Weekly Harbor" in ComposeNodes.texts(tab.requireView()) }
        ComposeNodes.tap(tab.requireView(), "Weekly Harbor")
        val page = AppStart.waitFor(main, PurchasedMagazineFragment::class.java) {
            it.view != null && drawn(main) && it.purchasedMagazineViewModel.comicList.value.size == 1
        }

        // Marks the active network as Wi-Fi on the shadow before the tap, since the download runs
        // over Wi-Fi.
        val connectivity = AppUtils.application().baseContext.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // Over a second of wall-clock time passes before the tap, since taps that come quicker are
        // dropped.
        Thread.sleep(1_100)
        ComposeNodes.tap(page.requireView(), "Download")
        val database = DatabaseProvider.getParametersDatabase(null).database
        // Runs DetailQuery on a new single-thread executor and blocks on get() for its list.
        fun stored(kind: Int, ids: IntArray) = Executors.newSingleThreadExecutor().submit<List<*>> { DetailQuery(kind, ids).invoke(database) as List<*> }.get()
        // All three conditions must hold, so the check does not pass while tasks are still queued
        // after the first rows are written.
        AppStart.waitFor(main, PurchasedMagazineFragment::class.java) { drawn(main) && !TaskQueue.hasPending() && stored(2, intArrayOf(16)).isNotEmpty() }
        // Exactly two rows are expected for these two ids.
        assertEquals(2, stored(1, intArrayOf(101, 201)).size)

        // Opened again, the page finds the issue saved on the device.
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(main, BookcaseFragment::class.java) { it.view != null && drawn(main) && "Weekly Harbor" in ComposeNodes.texts(it.requireView()) }
        Thread.sleep(1_100)
        // Looks up the current BookcaseFragment again rather than reusing tab.
        ComposeNodes.tap(AppStart.waitFor(main, BookcaseFragment::class.java).requireView(), "Weekly Harbor")
        // The check it !== page skips the fragment from before going back, so "Saved" has to come
        // from a newly created page.
        AppStart.waitFor(main, PurchasedMagazineFragment::class.java) { it !== page && it.view != null && drawn(main) && "Saved" in ComposeNodes.texts(it.requireView()) }
        saveScreenshot(main, "bookshelf_magazine_downloaded")
    }
}
