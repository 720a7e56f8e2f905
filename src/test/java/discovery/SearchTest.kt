package discovery

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.generated.model.Title
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import search.SearchFragment
import search.SearchResultFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/** J6: the home toolbar's search opens the search top; a word finds its titles, and a word with no hit shows recommendations instead. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SearchTest {
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun search(main: com.calvotor.mage2.ui.common.activities.MainActivity, word: String): SearchResultFragment {
        val search = AppStart.waitFor(main, SearchFragment::class.java) { it.isResumed && (it.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        search.binding!!.searchText.setText(word)
        search.binding!!.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return AppStart.waitFor(main, SearchResultFragment::class.java) { it.searchWord == word && it.view != null && !it.viewModel.isRefreshing.value }
    }

    @Test
    fun aWordFindsItsTitlesAndAWordWithoutHitsShowsRecommendations() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java) { it.view != null }
        main.binding.toolbarSearchButton.performClick()
        val top = AppStart.waitFor(main, SearchFragment::class.java) { (it.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        // The stand-in's keyword tags and recommendations.
        assertTrue(viewTexts(top.requireView()).containsAll(listOf("Sea and ships", "Cats")))
        saveScreenshot(main, "search")

        val found = search(main, "harbor")
        assertEquals(listOf("Blue Harbor"), found.viewModel.resultList.map { (it as Title).titleName })
        assertTrue("Blue Harbor" in ComposeNodes.texts(found.requireView()))
        saveScreenshot(main, "search_result")

        main.onBackPressedDispatcher.onBackPressed()
        val none = search(main, "no such title")
        assertTrue(none.viewModel.resultList.isEmpty())
        // In place of results: the recommended titles.
        AppStart.waitFor(main, SearchResultFragment::class.java) { it === none && it.viewModel.historyList.isNotEmpty() }
        saveScreenshot(main, "search_no_hit")
        assertTrue(ComposeNodes.texts(none.requireView()).containsAll(listOf("Blue Harbor", "Paper Hearts")))
    }
}
