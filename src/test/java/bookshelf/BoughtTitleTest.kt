package bookshelf

import android.app.Activity
import android.content.DialogInterface
import app.dialog.AlertDialogFragment
import com.calvotor.mage2.R
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.database.DatabaseProvider
import app.viewer.TaskQueue
import app.ui.viewer.BaseViewerFragment
import app.viewer3.BasicViewModel
import ui.extensions.AppUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.bookcase.BookcaseFragment
import app.data.history.MainTab
import app.prefs.AppPreferences
import app.teltera.ui.TelteRaFragment
import app.torvenor.TorveNorDialog
import app.ui.toppage.TopMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.drawn
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The bookshelf's purchased page: a bought title's row opens its page (TelteRaFragment), which lists the
 * title's bought volumes and episodes from the stand-in, downloads them, and its toolbar's delete empties the downloads.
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
    @Test
    fun aBoughtTitlesPageListsItsVolumesAndEpisodes() {
        val main = AppStart.launch()
        AppStart.start(main)
        // The day's login bonus (10 points) is in once its dialog shows: 40 points buy a volume and an episode.
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.waitFor(main, TorveNorDialog::class.java)
        call("POST", "/comic/paid?comic_id=5001&check_point=12")
        call("POST", "/episode/paid?episode_id=502&check_point=25")

        AppStart.tab(main, MainTab.BOOKCASE)
        val tab = AppStart.waitFor(main, BookcaseFragment::class.java) { it.view != null && drawn(main) }
        ComposeNodes.tap(tab.requireView(), "Purchased")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "Iron Garden" in ComposeNodes.texts(tab.requireView()) }
        Thread.sleep(1_100)
        ComposeNodes.tap(tab.requireView(), "Iron Garden")

        val page = AppStart.waitFor(main, TelteRaFragment::class.java) {
            it.view != null && drawn(main) && it.telteRaViewModel.comicList.value?.size == 1 && it.telteRaViewModel.episodeList.value?.size == 1
        }
        saveScreenshot(main, "bought_title")
        assertTrue("Rust" in ComposeNodes.texts(page.requireView()))

        // Downloads run over Wi-Fi: the episode's download saves it on the device.
        val connectivity = AppUtils.application().baseContext.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        Thread.sleep(1_100)
        ComposeNodes.tap(page.requireView(), "Download")
        AppStart.waitFor(main, TelteRaFragment::class.java) { drawn(main) && 502 in it.telteRaViewModel.episodeIds && !TaskQueue.hasPending() }
        saveScreenshot(main, "bought_title_downloaded")
        // Saved on the device as the viewer reads it in free mode: the episode, its title and its pages.
        val stored = DatabaseProvider.getParametersDatabase(null).database
        val saved = Executors.newSingleThreadExecutor().submit<app.comic.GetViewerResponse?> { stored.getParameterValueDao().findById(502) }.get()
        assertEquals("Iron Garden", saved!!.titleName)
        assertTrue("502_5" in saved.pageList)
        assertTrue("Saved" in ComposeNodes.texts(page.requireView()))
        saveScreenshot(main, "bought_title_saved")

        // The volume tab: the bought volume downloads the same way, into the volume tables.
        ComposeNodes.tap(page.requireView(), "Volumes")
        AppStart.waitFor(main, TelteRaFragment::class.java) { drawn(main) && "Download" in ComposeNodes.texts(it.requireView()) }
        Thread.sleep(1_100)
        ComposeNodes.tap(page.requireView(), "Download")
        AppStart.waitFor(main, TelteRaFragment::class.java) { drawn(main) && 5001 in it.telteRaViewModel.comicIds && !TaskQueue.hasPending() }
        val volume = Executors.newSingleThreadExecutor().submit<app.comic.ZenteTixResponse2?> { stored.getParameterSetDao().findById(5001) }.get()
        assertEquals(5, volume!!.titleId)
        saveScreenshot(main, "bought_title_volume_saved")

        // In free mode the viewer reads the saved copy: the episode's row opens it from the device.
        AppUtils.getMageApplication().activityCallbacks.isFreeMode = true
        ComposeNodes.tap(page.requireView(), "Episodes")
        Thread.sleep(1_100)
        ComposeNodes.tap(page.requireView(), "Rust")
        val viewer = AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null && it.episodePages != null }
        assertTrue(viewer.viewModel is BasicViewModel)
        assertEquals(5, viewer.episodePages!!.size)
        saveScreenshot(main, "bought_title_offline_viewer")

        // Back on the page, the toolbar's delete asks first; confirmed, it empties the saved downloads.
        AppUtils.getMageApplication().activityCallbacks.isFreeMode = false
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(main, TelteRaFragment::class.java) { it.isResumed && main.binding.toolbarActionButton.isShown }
        assertEquals(android.view.View.VISIBLE, main.binding.bottomNavigationView.visibility)
        assertEquals(main.getString(R.string.delete_local_data_confirm_title), main.binding.toolbarActionButton.text.toString())
        saveScreenshot(main, "bought_title_delete")
        main.binding.toolbarActionButton.performClick()
        val confirm = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true }
        (confirm.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.waitFor(main, TelteRaFragment::class.java) {
            Executors.newSingleThreadExecutor().submit<Boolean> { stored.getParameterValueDao().findById(502) == null && stored.getParameterSetDao().findById(5001) == null }.get()
        }
        // The deletion ends with the deleted notice over the page, whose lists reload with nothing saved.
        val deleted = AppStart.waitFor(main, AlertDialogFragment::class.java) { it !== confirm && it.dialog?.isShowing == true }
        assertEquals(main.getString(R.string.dialog_deleted), shadowOf(deleted.dialog as android.app.AlertDialog).title.toString())
        saveScreenshot(deleted.dialog!!.window!!, "bought_title_deleted_notice")
        AppStart.waitFor(main, TelteRaFragment::class.java) { drawn(main) && "Download" in ComposeNodes.texts(it.requireView()) && "Saved" !in ComposeNodes.texts(it.requireView()) }
        saveScreenshot(main, "bought_title_deleted")
    }
}
