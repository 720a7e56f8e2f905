/*
 * Opens one title's page from the home tab, then taps three of its texts in turn and checks each
 * screen they lead to: the author list's rows, the notice list's rows and the info screen's
 * Compose texts. After the first two screens, a back press returns to the same page object. The
 * test then waits for that page's view and primary data to be back before the next tap, since
 * every tap goes through page.requireView().
 */
package title

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.titledetail.AuthorListFragment
import app.titledetail.TitleDetailInfoFragment
import app.titledetail.TitleDetailListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/** The title page's author names, notices and description open the author list, the notice list and the title's info. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class TitleSubScreensTest {
    /** The texts of a list's rows, each row's TextViews in order. */
    private fun texts(list: RecyclerView): List<String> {
        // Idles the looper for all its rounds before reading, so the list's rows are bound first.
        TitlePages.idleUntil { false }
        // Depth first, so the texts come row by row in child order; only rows currently attached
        // as children are read.
        fun of(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { of(view.getChildAt(it)) }
            else -> emptyList()
        }
        return of(list)
    }

    @Test
    fun authorsNoticesAndInfo() {
        val main = AppStart.launch()
        AppStart.start(main)
        // Last Train Home has two authors and a notice on the stand-in.
        val page = TitlePages.openFromHome(main, "Last Train Home")

        ComposeNodes.tap(page.requireView(), "Ken Ito / Yui Abe")
        val authors = AppStart.waitFor(main, AuthorListFragment::class.java) { it.view != null }
        // The two names, in this order, must be the only TextView texts in the list.
        assertEquals(listOf("Ken Ito", "Yui Abe"), texts(TitlePages.find(authors.requireView(), RecyclerView::class.java)!!))
        saveScreenshot(main, "authors")
        main.onBackPressedDispatcher.onBackPressed()
        // Back pops the author list; the next tap needs the title page's view rebuilt and its data
        // set again.
        TitlePages.idleUntil { page.view != null && page.viewModel.primaryData.value != null }
        TitlePages.idleUntil { false }

        ComposeNodes.tap(page.requireView(), "The last two chapters are free until the end of the month.")
        val notices = AppStart.waitFor(main, TitleDetailListFragment::class.java) { it.view != null }
        // Only texts starting with "The last" are compared, so the rows' other texts don't affect
        // the check.
        assertEquals(listOf("The last two chapters are free until the end of the month."),
            texts(TitlePages.find(notices.requireView(), RecyclerView::class.java)!!).filter { it.startsWith("The last") })
        main.onBackPressedDispatcher.onBackPressed()
        TitlePages.idleUntil { page.view != null && page.viewModel.primaryData.value != null }
        TitlePages.idleUntil { false }

        ComposeNodes.tap(page.requireView(), "Update schedule")
        val info = AppStart.waitFor(main, TitleDetailInfoFragment::class.java) { it.view != null }
        // The info screen is Compose, so it is idled before its texts are read.
        TitlePages.idleUntil { false }
        val infoTexts = ComposeNodes.texts(info.requireView())
        assertTrue(infoTexts.toString(), infoTexts.containsAll(listOf("Last Train Home", "Strangers on the final train of the night share one story each.")))
        saveScreenshot(main, "title_info")
    }
}
