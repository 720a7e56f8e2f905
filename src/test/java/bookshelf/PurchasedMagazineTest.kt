package bookshelf

import app.bookcase.BookcaseFragment
import app.bookshelf.PurchasedMagazineFragment
import app.data.history.MainTab
import app.magazine.titles.MagazineTitlesFragment
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.generated.model.Magazine
import org.junit.Assert.assertEquals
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

/**
 * Two issues of a magazine bought on the stand-in put the magazine on the bookshelf's
 * purchased page; its row opens the bought-magazine page, which lists them newest first, and a
 * cover opens the issue's titles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PurchasedMagazineTest {
    private fun buy(magazineId: Int) {
        val connection = URL("${StandInServer.start()}/magazine/paid?magazine_id=$magazineId&paid_point=10&user_id=${AppPreferences.userId}")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.inputStream.bufferedReader().readText()
    }

    /** Draws the window once: Compose lays out a lazy grid's new cells only when the view is drawn. */
    @Test
    fun boughtIssuesFromTheBookshelf() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        buy(16)
        buy(17)

        AppStart.tab(main, MainTab.BOOKCASE)
        val tab = AppStart.waitFor(main, BookcaseFragment::class.java) { it.view != null }
        ComposeNodes.tap(tab.requireView(), "Purchased")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "Weekly Harbor" in ComposeNodes.texts(tab.requireView()) }
        ComposeNodes.tap(tab.requireView(), "Weekly Harbor")

        val page = AppStart.waitFor(main, PurchasedMagazineFragment::class.java) {
            it.view != null && drawn(main) && "No. 16" in ComposeNodes.texts(it.requireView())
        }
        assertEquals(listOf(16, 17), page.purchasedMagazineViewModel.comicList.value.map { (it as Magazine).magazineId })
        saveScreenshot(main, "bookshelf_purchased_magazine")

        ComposeNodes.tap(page.requireView(), "No. 17")
        val titles = AppStart.waitFor(main, MagazineTitlesFragment::class.java) { it.viewModel.selectedItem.value != null }
        assertEquals(16, titles.viewModel.selectedItem.value!!.magazine.magazineId)
    }
}
