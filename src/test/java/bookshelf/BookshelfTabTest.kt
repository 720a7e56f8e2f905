package bookshelf

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.bookcase.BookcaseFragment
import app.data.history.MainTab
import app.dialog.FavoritePinFragment
import app.history.viewed.ViewedHistoryFragment
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.TitleMagazine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.drawn
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot
import titledetail.TitleDetailFragment
import java.net.HttpURLConnection
import java.net.URL

/**
 * The bookshelf tab lists the favourites added on the stand-in, pins one to the top and
 * removes another (on the stand-in too), opens a title's page from its row; the purchased page
 * shows its empty state, then a title bought on the stand-in; the reading history lists what was
 * read and deletes an entry (on the stand-in too).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class BookshelfTabTest {
    private fun call(method: String, path: String): String {
        val connection = URL("${StandInServer.start()}$path${if ('?' in path) '&' else '?'}user_id=${AppPreferences.userId}").openConnection() as HttpURLConnection
        connection.requestMethod = method
        return connection.inputStream.bufferedReader().readText()
    }

    /**
     * Taps the clickable node that [pick] chooses, over a second of wall-clock time after the last
     * tap: the rows' throttle drops taps that come quicker.
     */
    private fun tapNode(view: View, pick: (List<SemanticsNode>) -> SemanticsNode) {
        Thread.sleep(1_100)
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val node = pick(roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.filter { SemanticsActions.OnClick in it.config })
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SemanticsNode.label() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Draws the window once: Compose lays out what changed (a lazy list's new rows) when the view
     * is drawn, which Robolectric does only when asked.
     */
    private fun favorites(tab: BookcaseFragment) = tab.favoriteViewModel.getFavoriteTitles().map { (it as FavoriteTitle).titleId }

    @Test
    fun favouritesPinsDeletesPurchasedAndHistory() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        for (title in listOf(1, 2, 3)) call("POST", "/favorite/add?title_id=$title")
        // Reading a free episode puts its title in the history: Blue Harbor, then Clockwork Cat.
        call("GET", "/episode/viewer?episode_id=101")
        call("GET", "/episode/viewer?episode_id=301")

        AppStart.tab(main, MainTab.BOOKCASE)
        var tab = AppStart.waitFor(main, BookcaseFragment::class.java) {
            drawn(main) && favorites(it).size == 3 && ComposeNodes.texts(it.requireView()).containsAll(listOf("Blue Harbor", "Paper Hearts", "Clockwork Cat"))
        }
        val view = tab.requireView()
        saveScreenshot(main, "bookshelf_favorites")

        // Clockwork Cat's menu pins it: the list reloads with it first.
        tapNode(view) { nodes -> nodes.filter { "favoriteEditClick" in it.label() }[2] }
        ComposeNodes.tap(AppStart.waitFor(main, FavoritePinFragment::class.java).requireView(), "Pin / unpin")
        tab = AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && favorites(it).firstOrNull() == 3 }
        assertEquals(listOf(3, 1, 2), favorites(tab))
        saveScreenshot(main, "bookshelf_pinned")

        // Paper Hearts' menu removes it, on the stand-in too.
        tapNode(view) { nodes -> nodes.filter { "favoriteEditClick" in it.label() }[2] }
        ComposeNodes.tap(AppStart.waitFor(main, FavoritePinFragment::class.java).requireView(), "Remove from favorites")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && favorites(it) == listOf(3, 1) }
        assertTrue(call("GET", "/top/favorite/list").let { "\"title_id\": 2" !in it && "\"title_id\": 1" in it })

        // The purchased page: nothing bought yet.
        ComposeNodes.tap(view, "Purchased")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "No titles" in ComposeNodes.texts(view) }
        saveScreenshot(main, "bookshelf_purchased_empty")

        // The history: the last read first; an entry's menu deletes it, on the stand-in too.
        ComposeNodes.tap(view, "History")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "Clockwork Cat" in ComposeNodes.texts(view) }
        saveScreenshot(main, "bookshelf_history")
        // The menu after Clockwork Cat's history row asks in a dialog window of its own.
        tapNode(view) { nodes -> nodes[nodes.indexOfLast { "Clockwork Cat" in it.texts() && it.texts().any { text -> text.startsWith("Read ") } } + 1] }
        AppStart.waitFor(main, ViewedHistoryFragment::class.java)
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            .let { global -> global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*> }
        Thread.sleep(1_100)
        ComposeNodes.tap(windows.last() as View, "Delete")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && ComposeNodes.texts(view).count { it.startsWith("Read ") } == 1 }
        assertTrue(call("GET", "/title/viewed/list").let { "\"title_id\": 3" !in it && "\"title_id\": 1" in it })

        // An episode bought on the stand-in puts its title on the purchased page, once the tab loads again.
        call("POST", "/episode/paid?episode_id=202&check_point=30")
        AppStart.tab(main, MainTab.TOP)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.BOOKCASE)
        tab = AppStart.waitFor(main, BookcaseFragment::class.java) { it !== tab && it.view != null && drawn(main) }
        ComposeNodes.tap(tab.requireView(), "Purchased")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "Paper Hearts" in ComposeNodes.texts(tab.requireView()) }
        saveScreenshot(main, "bookshelf_purchased")

        // An issue bought meanwhile comes on the next page, which the list loads when the page shows again: after the title.
        call("POST", "/magazine/paid?magazine_id=11")
        ComposeNodes.tap(tab.requireView(), "History")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "Paper Hearts" !in ComposeNodes.texts(tab.requireView()) }
        ComposeNodes.tap(tab.requireView(), "Purchased")
        AppStart.waitFor(main, BookcaseFragment::class.java) { drawn(main) && "Weekly Harbor" in ComposeNodes.texts(tab.requireView()) }
        assertEquals(listOf("Paper Hearts", "Weekly Harbor"), tab.purchasedTopViewModel.comicList.value.map { (it as TitleMagazine).contentName })

        // A favourite's row opens its title page.
        ComposeNodes.tap(tab.requireView(), "Favorites")
        Thread.sleep(1_100)
        ComposeNodes.tap(tab.requireView(), "Blue Harbor")
        AppStart.waitFor(main, TitleDetailFragment::class.java)
    }
}
