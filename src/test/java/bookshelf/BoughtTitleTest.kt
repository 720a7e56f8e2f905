package bookshelf

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import app.bookcase.BookcaseFragment
import app.data.history.MainTab
import app.prefs.AppPreferences
import app.teltera.ui.TelteRaFragment
import app.torvenor.TorveNorDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot
import java.net.HttpURLConnection
import java.net.URL

/**
 * J19's purchased page: a bought title's row opens its page (TelteRaFragment), which lists the
 * title's bought volumes and episodes from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class BoughtTitleTest {
    private fun call(method: String, path: String): String {
        val connection = URL("${StandInServer.start()}$path&user_id=${AppPreferences.userId}").openConnection() as HttpURLConnection
        connection.requestMethod = method
        return connection.inputStream.bufferedReader().readText()
    }

    /** Draws the window once, so that Compose lays out what changed. */
    private fun drawn(main: Activity): Boolean {
        val root = main.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        return true
    }

    @Test
    fun aBoughtTitlesPageListsItsVolumesAndEpisodes() {
        val main = AppStart.launch()
        AppStart.start(main)
        // The day's login bonus (10 points) is in once its dialog shows: 40 points buy a volume and an episode.
        AppStart.waitFor(main, TorveNorDialog::class.java)
        call("POST", "/comic/paid?comic_id=5001&check_point=12")
        call("POST", "/episode/paid?episode_id=502&check_point=25")

        main.binding.bottomNavigationView.getChildAt(MainTab.BOOKCASE.ordinal).performClick()
        val tab = AppStart.waitFor(main, BookcaseFragment::class.java) { it.view != null && drawn(main) }
        ComposeNodes.tap(tab.requireView(), "Purchased")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "Iron Garden" in ComposeNodes.texts(tab.requireView()) }
        Thread.sleep(1_100)
        ComposeNodes.tap(tab.requireView(), "Iron Garden")

        val page = AppStart.waitFor(main, TelteRaFragment::class.java) {
            it.view != null && drawn(main) && it.telteRaViewModel.comicList.value?.size == 1 && it.telteRaViewModel.episodeList.value?.size == 1
        }
        saveScreenshot(main, "bought_title_volumes")
        println("TEXTS " + ComposeNodes.texts(page.requireView()))
    }
}
