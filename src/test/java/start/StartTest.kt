package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.data.history.MainTab
import app.serial.top.SerialTopFragment
import app.ui.toppage.TopMainFragment
import app.welcome2.WelcomeFragment
import com.calvotor.mage2.R
import profile.ProfileIconFragment
import java.io.File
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
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import org.robolectric.shadows.ShadowToast

/**
 * The start, as the README's start command runs it: the launcher's splash hands over to MainActivity with its
 * five bottom tabs; past the welcome screen it shows the home tab filled from the stand-in, and saves a
 * screenshot of it; unread notices badge the my-page tab; switching tabs keeps the tabs; the
 * profile banner opens the profile editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {
    @Test
    fun splashOpensMainActivityAndTheHomeTabShowsTheStandInsTitles() {
        val main = AppStart.launch()
        // The Compose bottom bar shows the five tabs' labels.
        assertTrue(ComposeNodes.texts(main.binding.bottomNavigationView).containsAll(MainTab.values().map { main.getString(it.titleResId) }))
        AppStart.start(main)
        val home = AppStart.waitFor(main, TopMainFragment::class.java) {
            // Besides the footer, one row per entry of the stand-in's /top order list.
            it.binding != null && (it.recyclerView.adapter?.itemCount ?: 0) > 1
        }
        // The stand-in's notices are unread for a new user: the my-page tab shows its badge.
        AppStart.waitFor(main, TopMainFragment::class.java) { main.tabViewModel.refreshingState.value == true }
        assertTrue(main.getString(R.string.badge) in ComposeNodes.texts(main.binding.bottomNavigationView))
        // Every row binds and composes once (each reads its listeners and data when it does).
        val rows = home.recyclerView.adapter!!.itemCount
        for (position in 0 until rows) {
            home.recyclerView.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
        }
        home.recyclerView.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        println("reached ${main.javaClass.simpleName} showing ${home.javaClass.simpleName} with ${home.recyclerView.adapter!!.itemCount} rows")
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("mage.screenshot", "target/start.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")

        // Another tab, then home again: the tabs stay, and the welcome screen never comes back.
        AppStart.tab(main, MainTab.SERIAL)
        AppStart.waitFor(main, SerialTopFragment::class.java)
        assertEquals(MainTab.SERIAL, main.tabViewModel.tabState.value)
        // The first tab's animated icon has told the overlay above the tabs where it stands.
        assertTrue(main.navigationState.offset.value != null)
        saveScreenshot(main, "start_serial_tab")
        // Back on a tab's first screen goes home once the start has run (the bar marks home again);
        // back on home asks for a second press to leave.
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(main, TopMainFragment::class.java) { it.isResumed && main.tabViewModel.tabState.value == MainTab.TOP }
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(main.getString(R.string.toast_message_confirm_finish), ShadowToast.getTextOfLatestToast())
        assertTrue(!main.isFinishing && main.isBackPressedOnce)
        AppStart.tab(main, MainTab.SERIAL)
        AppStart.waitFor(main, SerialTopFragment::class.java)
        AppStart.tab(main, MainTab.TOP)
        AppStart.waitFor(main, TopMainFragment::class.java) { it.isResumed }
        assertEquals(View.VISIBLE, main.binding.bottomNavigationView.visibility)
        assertTrue(main.supportFragmentManager.fragments.none { it is WelcomeFragment || it is SerialTopFragment })

        // A new account has no nickname: the banner above the tabs asks for one; its profile editor goes on to the icons.
        ComposeNodes.tap(main.window.decorView, main.getString(R.string.overlay_banner_profile_image_and_name))
        AppStart.waitFor(main, ProfileIconFragment::class.java)
    }
}
