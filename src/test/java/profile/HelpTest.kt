/*
 * One test opens help from My Page, checks the shown text against the help view model, and follows
 * the FAQ row to a WebImageFragment.
 */
package profile

import android.widget.TextView
import app.data.history.MainTab
import app.ui.toppage.TopMainFragment
import app.webview.WebImageFragment
import com.calvotor.mage2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.saveScreenshot
import testsupport.ComposeNodes

/** My Page's help chip opens the help page with the user's id; its FAQ row opens the FAQ page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class HelpTest {
    @Test
    fun helpShowsTheUserIdAndOpensTheFaq() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
        ComposeNodes.tap(main.window.decorView, "Help")
        val help = AppStart.waitFor(main, HelpFragment::class.java) { it.view != null }
        saveScreenshot(main, "help")
        // The TextView with id app_name must show help.viewModel.email exactly.
        assertEquals(help.viewModel.email, help.requireView().findViewById<TextView>(R.id.app_name)!!.text.toString())
        // help_faq is a classic view, so it is clicked directly rather than through ComposeNodes.
        help.requireView().findViewById<TextView>(R.id.help_faq)!!.performClick()
        val faq = AppStart.waitFor(main, WebImageFragment::class.java)
        // The FAQ page receives its address through the url argument, which is compared here to a
        // fixed string.
        assertEquals("https://files.app.example/static/etc/qa.html", faq.requireArguments().getString("url"))
    }
}
